/*
 * Shows a boolean debug value as a labelled switch row. Tapping the row flips the switch, and each
 * switch change is written through setValue. If the stored value then differs from the switch, the
 * switch is set back to that value.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixtafen.debugger.R

class DebugBoolItem(
    content: String,
    defaultValue: Boolean,
    key: String? = null,
    clickAction: ((View) -> Unit)? = null,
    changeCallback: ItemCallback? = null,
) : DebugValueItem<Boolean>(content, defaultValue, BooleanStringParser, key, clickAction, changeCallback),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    override fun getViewType(): Int {
        return -5
    }

    override fun onBindView(view: View) {
        // Left padding grows with nesting depth, so with right padding 16 at depth 2 the left
        // padding is 48.
        view.setPadding(view.paddingRight * (depth + 1), 0, view.paddingRight, 0)
        view.findViewById<TextView>(R.id.content).text = "$content:"
        view.setOnClickListener(this)

        val value = view.findViewById<SwitchCompat>(R.id.value)
        value.isChecked = this.value
        value.setOnCheckedChangeListener(this)
    }

    override fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.debugger_item_bool, parent, false)
    }

    override fun onClick(v: View?) {
        // Ignores clicks from views that are not tagged with this item.
        if (v == null || v.tag != this)
            return
        v.findViewById<SwitchCompat>(R.id.value).isChecked = !value
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Returns early when the switch already matches the value, so setting the switch back a
        // few lines below does not cause a second write.
        if (isChecked == value)
            return
        val context: Context = buttonView?.context ?: return
        setValue(context, isChecked)
        if (value != isChecked)
            buttonView.isChecked = value
    }

    object BooleanStringParser : (String?) -> Any? {
        override fun invoke(text: String?): Boolean {
            // Any text other than "true", in any letter case, parses as false.
            return text!!.toBoolean()
        }
    }
}
