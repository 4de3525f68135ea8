/*
 * Renders the row as a plain TextView built in code and wires its listeners on every bind. Tap and
 * long-press listeners are set to null when there is nothing to run, which also clears any
 * listener left on a reused view. Equality against a bare String lets a list of rows be searched
 * by title.
 */
package app.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONObject

/**
 * A debug panel row: a title, an optional value (a long press copies it when copyable, else runs
 * longClickAction) and an optional tap action (valueInfoBuilder and action are one thing under two
 * names). Rows equal their title, so a group can be asked for a name.
 */
class DebugMessage(
    val title: String,
    val value: String? = null,
    val copyable: Boolean = false,
    val valueInfoBuilder: ((Context) -> Unit)? = null,
    val longClickAction: ((View) -> Unit)? = null,
    val action: ((Context) -> Unit)? = valueInfoBuilder,
) : Item(null) {
    override fun createView(parent: ViewGroup): View = TextView(parent.context)

    override fun onBindView(view: View) {
        (view as TextView).text = if (value == null) title else "$title: $value"
        view.setOnClickListener(action?.let { action -> View.OnClickListener { action(it.context) } })
        // A copyable row always takes the clipboard path, so its longClickAction does not run.
        view.setOnLongClickListener(if (!copyable) longClickAction?.let { action -> View.OnLongClickListener { action(it); true } } else View.OnLongClickListener {
            it.context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(title, value))
            true
        })
    }

    /** A message with a value writes it under its title; an action row writes nothing. */
    override fun saveTo(parent: JSONObject) {
        if (value != null) parent.put(title, value)
    }

    /**
     * Matches a title String as well as another row with the same title. hashCode follows the
     * title, so both kinds hash alike.
     */
    override fun equals(other: Any?) = other == title || other is DebugMessage && other.title == title

    override fun hashCode() = title.hashCode()
}
