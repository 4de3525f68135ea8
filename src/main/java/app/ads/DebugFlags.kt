package app.ads

import java.util.concurrent.ConcurrentHashMap

object DebugFlags {
    /** Values the SDK pieces share at run time, e.g. "curActivity", the activity in front. */
    object GlobalStoreAccess {
        private val values = ConcurrentHashMap<String, Any>()

        operator fun get(key: String): Any? = values[key]

        fun put(key: String, value: Any?) {
            if (value == null) values.remove(key) else values[key] = value
        }
    }
}
