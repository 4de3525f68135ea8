/*
 * Inflates a shared simple item layout and leaves all of its content to the onBind callback. It
 * then sets or clears the tap listener on each bind. Having no value of its own, it adds nothing
 * when the panel is saved to JSON.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtafen.sdkx.extension.R
import org.json.JSONObject

/**
 * A read-only row of the debug panel (its content and value views): onBind fills it, a tap runs
 * onClick.
 */
class DebugRow(val onBind: (View) -> Unit, val onClick: ((Context) -> Unit)? = null) : Item(null) {
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.ew_policy_debugger_item_simple, parent, false)

    override fun onBindView(view: View) {
        onBind(view)
        view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(it.context) } })
    }

    /** A row shows state; it holds no setting. */
    override fun saveTo(parent: JSONObject) {
    }
}
