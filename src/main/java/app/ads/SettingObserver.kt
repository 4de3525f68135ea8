/*
 * Keeps every registered observer in one static list that only grows; registering the same
 * observer twice adds it twice.
 */
package app.ads

/** Watches the debug entry of an observed CachedSetting. */
class SettingObserver(val setting: CachedSetting) {
    companion object {
        val observers = ArrayList<SettingObserver>()

        fun register(observer: SettingObserver) {
            observers.add(observer)
        }
    }
}
