/*
 * A single shared instance holds a volatile enabled flag, so a change made on one thread is seen
 * by the others. current() hands the logger out only while the flag is set, so a call made through
 * it logs nothing when debugging is off. Each log overload builds one line and ends in Log.println
 * under a fixed tag.
 */
package app.ads

import android.util.Log

/** Writes what the event SDK sends to logcat while debugging is on (SdkInitBuilder.setDebug). */
class DebugLogger {
    @Volatile
    var enabled = false

    /** This logger while debugging is on, else null. */
    fun current(): DebugLogger? = if (enabled) this else null

    /** WARN when no platform took the event, INFO otherwise. */
    fun levelOf(platforms: Int) = if (platforms == 0) Log.WARN else Log.INFO

    fun log(message: String, level: Int) {
        Log.println(level, "EwEventSDK", message)
    }

    fun log(event: String, params: Map<String, Any>?, level: Int) = log("$event $params", level)

    fun log(title: String, message: String, level: Int = Log.DEBUG) = log("$title: $message", level)

    companion object {
        val instance = DebugLogger()
    }
}
