/*
 * Stateless helpers: reading a raw resource as text, copying text to the clipboard under a fixed
 * label, and making a plain EditText.
 */
package app.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText

/** Small helpers of the debug panel. */
object DebugUtils {
    /** The text of a raw resource, or null when it cannot be read. */
    fun readRawResource(context: Context, id: Int): String? = try {
        // Any failure, such as a missing id or an I/O error, gives null. use closes the stream
        // either way.
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }

    fun copyText(context: Context, text: String) {
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("debugger", text))
    }

    fun createEditText(context: Context) = EditText(context)
}
