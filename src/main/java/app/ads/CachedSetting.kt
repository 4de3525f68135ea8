/*
 * Wraps one named setting and looks up its shared DebugEntry on first use, then caches it for
 * every later call. getValue reads the entry with the runtime type of defaultValue and falls back
 * to defaultValue. setValue writes through the same entry. When observedName is set, construction
 * registers a SettingObserver for this instance.
 */
package app.ads

open class CachedSetting(
    val storeName: String?,
    val key: String,
    val defaultValue: Any?,
    val observedName: String?,
    val valueProvider: ValueProvider?
) {
    private var cachedSetting: DebugEntry? = null

    fun getSetting(): DebugEntry {
        val tempCSetting = cachedSetting
        return if (tempCSetting == null) {
            val sName = storeName ?: PrefsHelper.instance.getDefaultStoreName()
            // The default store keeps the bare key, and other stores prefix it, so key "volume" in
            // store "audio" becomes "audio-volume".
            val gName = if(sName == PrefsHelper.instance.getDefaultStoreName()) {
                key
            } else {
                "${sName}-${key}"
            }
            val tempSetting = DebugFlags.GlobalStoreAccess.obtain(gName, false)
            // When the entry has flag 1, it gets an updater whose provider returns valueProvider's
            // result, or defaultValue when that result is null.
            if(tempSetting.hasFlag(1)) {
                val provider: ValueProvider = object: ValueProvider {
                    override fun invoke(): Any? {
                        val currentProvider = valueProvider?.invoke()
                        return (currentProvider ?: defaultValue) as Any
                    }
                }
                val uSetting = SettingUpdater.Companion.create(key, sName, provider)
                tempSetting.setUpdater(uSetting)
            }
            cachedSetting = tempSetting
            tempSetting
        } else {
            tempCSetting
        }
    }

    fun getValue(): Any? {
        getSetting().setActive(true)
        // A null default, or one of any other type, skips the stored value and returns the default
        // itself.
        return when(defaultValue) {
            is Int -> getSetting().getInt() ?: defaultValue
            is Boolean -> getSetting().getBoolean() ?: defaultValue
            is Float -> getSetting().getFloat() ?: defaultValue
            is Long -> getSetting().getLong() ?: defaultValue
            is String -> getSetting().getString() ?: defaultValue
            else -> defaultValue
        }
    }

    fun setValue(value: Any?) {
        getSetting().setValue(value)
    }

    init {
        val oName = observedName
        if(oName != null){
            val observer = SettingObserver(this)
            SettingObserver.Companion.register(observer)
        }
    }
}
