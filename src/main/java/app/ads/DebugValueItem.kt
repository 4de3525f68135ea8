/*
 * Shows one editable key/value row in a debug list and keeps its value in step with a stored entry
 * when a prefsKey is given. At construction a stored value, if present and different, replaces the
 * initial one. When the user presses Done, the typed text goes through valueParser and then the
 * optional interceptor before it is stored. The result is written back under prefsKey. Equality is
 * by key alone, so a row also equals the plain key string.
 */
package app.ads

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ixtafen.debugger.R
import org.json.JSONObject

abstract class DebugValueItem<T>(
    private val key: String,
    var value: T,
    private val valueParser: Function1<String, Any?>,
    private val prefsKey: String? = null,
    clickAction: ((View) -> Unit)? = null,
    private val valueInterceptor: ItemCallback? = null
) : DebugItem(clickAction), TextView.OnEditorActionListener {

    /**
     * A stored entry overrides the constructor value, but only when the entry has a value and that
     * value differs.
     */
    init {
        if (prefsKey != null) {
            val cache = DebuggerInfoRegistry.getItemFactory()
            val entry = cache.getEntry(prefsKey,true)
            if (entry.value != null && entry.value != value) {
                // The branch is chosen by the runtime type of the current value. For example, an
                // Int value 5 with a stored 8 reads entry.int and then sets 8.
                val newValue = when (value) {
                    is Boolean -> entry.boolean
                    is Int -> entry.int
                    is Long -> entry.long
                    is Float -> entry.float
                    is Double -> entry.double
                    // This check comes after the numeric ones, so it catches every other
                    // non-String type and rebuilds it from the stored text with valueParser.
                    !is String -> entry.string?.let { valueParser(it) }
                    else -> entry.string
                }
                // Because init has no Context, the interceptor sees null here, and the accepted
                // value is written back under prefsKey.
                newValue?.let { setValueWithoutContext(it) }
            }
        }
    }

    override fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.debugger_item_value, parent, false)
    }

    override fun getViewType(): Int {
        return -4
    }

    /**
     * Matching a bare String lets a lookup by key find this row.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is String) {
            other == this.key
        } else {
            other is DebugValueItem<*> && this.key == other.key
        }
    }

    override fun saveTo(parent: JSONObject) {
        parent.put(key, value)
    }

    override fun onBindView(view: View) {
        // Indentation grows with depth. With right padding 16 and depth 2, the left padding is 48.
        view.setPadding(view.getPaddingRight() * (depth + 1), 0, view.getPaddingRight(), 0)
        (view.findViewById(R.id.content) as TextView).text = "$key:"
        val edit = view.findViewById(R.id.value) as EditText
        edit.setText(value.toString())
        edit.setOnEditorActionListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled. Any other action returns false, so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE && v != null) {
            val text = v.getText()
            if (text != null) {
                val string = text.toString()
                if (string != null) {
                    v.clearFocus()
                    val context = v.getContext()
                    setValue(context, this.valueParser(string))
                    // The field is refilled from the stored value, so it shows whatever the
                    // interceptor substituted, not the raw text.
                    v.setText(value.toString())
                    return true
                }
            }
        }
        return false
    }

    fun getKey(): String {
        return this.key
    }

    /** The row's label: its key. */
    val content: String
        get() = key

    fun setValue(context: Context, newValue: Any?) {
        // An equal value returns at once: the interceptor is not called and nothing is written.
        if (newValue == this.value) {
            return
        }
        var result = newValue
        val interceptor = this.valueInterceptor
        if (interceptor != null) {
            // The interceptor gets the context, the proposed value and the old value. A non-null
            // result replaces the proposal, while null keeps it.
            val invoked = interceptor.invoke(context, newValue, this.value)
            if (invoked != null) {
                result = invoked
            }
        }
        @Suppress("UNCHECKED_CAST")
        this.value = result as T
        if (prefsKey != null) {
            val cache = DebuggerInfoRegistry.getItemFactory()
            cache.write(prefsKey, this.value as Any)
        }
    }

    /**
     * Does the same as setValue but passes a null context to the interceptor.
     */
    fun setValueWithoutContext(newValue: Any?) {
        if (newValue == this.value) {
            return
        }
        var result = newValue
        val interceptor = this.valueInterceptor
        if (interceptor != null) {
            val invoked = interceptor.invoke(null, newValue, this.value)
            if (invoked != null) {
                result = invoked
            }
        }
        @Suppress("UNCHECKED_CAST")
        this.value = result as T
        if (prefsKey != null) {
            val cache = DebuggerInfoRegistry.getItemFactory()
            cache.write(prefsKey, this.value as Any)
        }
    }
}
