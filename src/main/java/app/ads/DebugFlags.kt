/*
 * Keeps debug values in one process-wide map of DebugEntry objects, reached by string keys through
 * GlobalStoreAccess. getBoolean and getLong read a typed value or fall back to a default. Key
 * mappers are consulted on every lookup, so a mapper registered later changes where later keys
 * resolve.
 */
package app.ads

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Debug values shared by the SDK parts. */
object DebugFlags {
    /**
     * The one global store of debug entries. A key mapper turns a key into the key object it is
     * stored under (the first non-null answer wins); an unmapped key is stored under itself.
     */
    object GlobalStoreAccess {
        private val keyMappers = CopyOnWriteArrayList<(String) -> Any?>()
        private val values = ConcurrentHashMap<Any, DebugEntry>()

        fun registerKeyMapper(mapper: (String) -> Any?) {
            keyMappers.add(mapper)
        }

        private fun storeKey(key: String) = keyMappers.firstNotNullOfOrNull { it(key) } ?: key

        fun entry(key: String) = Entry(key)

        fun put(key: String, value: Any?) = entry(key).write(value)

        operator fun get(key: String): Any? = entry(key).read()

        /** The entry in use for key, or null. */
        fun find(key: String): DebugEntry? = values[storeKey(key)]

        /** The entry for key; a new one is kept in the store only when create is true. */
        fun obtain(key: String, create: Boolean): DebugEntry =
            find(key) ?: DebugEntry(key).let { if (create) values.putIfAbsent(storeKey(key), it) ?: it else it }

        class Entry(private val key: String) {
            fun read(): Any? = find(key)?.value

            /** A value set while running (state 300); null clears it. */
            fun write(value: Any?) {
                // Writing null for a key that has no entry creates nothing.
                if (value != null || find(key) != null) obtain(key, true).setValue(value, 300, false)
            }
        }
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = GlobalStoreAccess[key] as? Boolean ?: default

    @JvmStatic
    fun getLong(key: String, default: Long = 0L): Long = GlobalStoreAccess[key] as? Long ?: default
}

/** The store key of a mapped `pp_` key. */
data class StringWrapper(val value: String)
