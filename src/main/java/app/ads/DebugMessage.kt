package app.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONObject

/**
 * A debug panel row: a title, an optional value (a long press copies it when copyable) and an
 * optional tap action. Rows equal their title, so a group can be asked for a name.
 */
class DebugMessage(
    val title: String,
    val value: String? = null,
    val copyable: Boolean = false,
    val valueInfoBuilder: ((Context) -> Unit)? = null,
) : Item(null) {
    override fun createView(parent: ViewGroup): View = TextView(parent.context)

    override fun onBindView(view: View) {
        (view as TextView).text = if (value == null) title else "$title: $value"
        view.setOnClickListener(valueInfoBuilder?.let { action -> View.OnClickListener { action(it.context) } })
        view.setOnLongClickListener(if (!copyable) null else View.OnLongClickListener {
            it.context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(title, value))
            true
        })
    }

    /** A message holds no setting. */
    override fun saveTo(parent: JSONObject) {
    }

    override fun equals(other: Any?) = other == title || other is DebugMessage && other.title == title

    override fun hashCode() = title.hashCode()
}
