/*
 * logger() returns this object only while enabled, so a call made through it does nothing when
 * logging is off. info and error write to logcat whenever they are called directly, joining the
 * message parts with spaces.
 */
package app.ads

import android.util.Log

/**
 * The ad runtime's debug log, written to logcat while enabled (the SdkX start enables it in debug
 * builds and while the debug panel is on).
 */
object DebugLog {
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun logger(): DebugLog? = if (enabled) this else null

    /** The log has no row of its own in the debug panel. */
    fun debugItem(): Item? = null

    fun log(vararg message: Any?) = info("AdPlatform", *message)

    fun info(tag: String, vararg message: Any?) {
        Log.i(tag, message.joinToString(" "))
    }

    fun error(tag: String, vararg message: Any?) {
        Log.e(tag, message.joinToString(" "))
    }
}
