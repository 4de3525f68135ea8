/*
 * createStore builds a new KeyValueStore for the same file and key on every call. From Java,
 * create needs all three arguments, which is why SettingStoreFactory passes null for provider.
 */
package app.ads

/**
 * Binds a debug entry to the preference file storeName under key; provider gives the value while
 * the file holds none.
 */
class SettingUpdater(val key: String, val storeName: String, val provider: ValueProvider?) {
    /** The store the bound entry keeps its value in. */
    fun createStore() = KeyValueStore(storeName, key)

    companion object {
        fun create(key: String, storeName: String, provider: ValueProvider? = null) = SettingUpdater(key, storeName, provider)
    }
}
