/*
 * Shows one name and value in a plain TextView. A tap listener exists only when there is a tip or
 * a dialog message; a tap with both shows the toast first, then the dialog. saveTo writes the name
 * and value pair into the panel's JSON.
 */
package app.ads

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import org.json.JSONObject

/**
 * A named value of the debug panel (the raw info). A tap shows its tip as a toast and its message
 * in a dialog, when it has them.
 */
class DebugValue(
    val name: String,
    val value: String?,
    val toastTip: String? = null,
    val dialogMessage: String? = null,
) : Item(null) {
    override fun createView(parent: ViewGroup): View = TextView(parent.context)

    override fun onBindView(view: View) {
        (view as TextView).text = if (value == null) name else "$name: $value"
        view.setOnClickListener(if (toastTip == null && dialogMessage == null) null else View.OnClickListener {
            toastTip?.let { tip -> Toast.makeText(it.context, tip, Toast.LENGTH_SHORT).show() }
            dialogMessage?.let { message -> AlertDialog.Builder(it.context).setTitle(name).setMessage(message).show() }
        })
    }

    override fun saveTo(parent: JSONObject) {
        // A null value passed to JSONObject.put removes the name rather than storing null.
        parent.put(name, value)
    }
}
