/*
 * Reads and writes strings in preference files named per call, through a context assigned from
 * outside. Being lateinit, any call before that assignment throws
 * UninitializedPropertyAccessException.
 */
package app.ads

import android.content.Context

/** Named preference files of the event SDK, on the context ApplicationHooks.register gives it. */
object PrefsUtil {
    lateinit var context: Context

    fun putString(key: String, value: String, file: String) =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply()

    /** The stored value, "" when there is none. */
    fun getString(key: String, file: String): String =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null) ?: ""
}
