package app.ads

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Debug values shared by the SDK parts. */
object DebugFlags {
    /**
     * The one global store. A key mapper turns a key into the key object it is stored under (the
     * first non-null answer wins); an unmapped key is stored under itself.
     */
    object GlobalStoreAccess {
        private val keyMappers = CopyOnWriteArrayList<(String) -> Any?>()
        private val values = ConcurrentHashMap<Any, Any>()

        fun registerKeyMapper(mapper: (String) -> Any?) {
            keyMappers.add(mapper)
        }

        fun entry(key: String) = Entry(keyMappers.firstNotNullOfOrNull { it(key) } ?: key)

        fun put(key: String, value: Any?) = entry(key).write(value)

        operator fun get(key: String): Any? = entry(key).read()

        class Entry(private val storeKey: Any) {
            fun read(): Any? = values[storeKey]

            /** Null removes the value. */
            fun write(value: Any?) {
                if (value == null) values.remove(storeKey) else values[storeKey] = value
            }
        }
    }
}

/** The store key of a mapped `pp_` key. */
data class StringWrapper(val value: String)
