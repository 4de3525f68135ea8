/*
 * Reads config values through whichever RemoteSource is current. The static getters go to
 * currentRemoteSource, and each RemoteSource constant goes to its own proxy. Until
 * ConfigInitBuilder.start gives every source a RemoteProxy, each source reads through a
 * DefaultProxy built from its source number. initialize calls withSource and then start, so the
 * current source is checked and chosen before any RemoteProxy exists. putConfig writes entries
 * into a separate override map rather than into any source.
 */
package com.ixtafen.config

import android.app.Application

/**
 * Remote-config facade over the [RemoteSource] providers.
 */
object EwConfigSDK {

    @JvmField
    val firebaseSource: RemoteSource = RemoteSource.FIREBASE
    @JvmField
    val sdxSource: RemoteSource = RemoteSource.SDKX

    @JvmField
    val umengSource: RemoteSource = RemoteSource.UMENG
    @JvmField
    val yifanSource: RemoteSource = RemoteSource.YIFAN

    /**
     * Source that the static getters read from.
     */
    @JvmStatic
    var currentRemoteSource: RemoteSource = app.ads.RemoteConfigSupport.INSTANCE.defaultSource

    /**
     * Pairs a numeric code with saveAble. CONDITION, FORCE_ADB and FORCE_DEBUG are the only values
     * marked false.
     */
    enum class ValueSource(val value: Int, val saveAble: Boolean) {
        STATIC(0, true),
        STATIC_FOR_USE(1, true),
        LOCAL_CONFIG(2, true),
        LOCAL_SAVED(3, true),
        REMOTE(4, true),
        CONDITION(5, false),

        FORCE_APP(6, true),
        FORCE_REMOTE(7, true),
        FORCE_ADB(8, false),
        FORCE_DEBUG(9, false);
    }

    /**
     * Enum constants are process-wide singletons, so imp and the listener set are shared state for
     * each source, across all callers.
     */
    enum class RemoteSource(val source: Int) {
        FIREBASE(1),
        UMENG(2),
        YIFAN(3),
        SDKX(4);

        /**
         * Stays null until createImpInstance runs. Until then getProxy falls back to defaultImp.
         */
        private var imp: app.ads.ConfigProxy? = null
        private var paramLoadedListeners = app.ads.ParamListenerSet()
        private val defaultImp: app.ads.DefaultProxy = app.ads.DefaultProxy(source)

        fun addOnParamsLoadedListener(listener: app.ads.ParamsLoadedListener) {
            paramLoadedListeners.add(listener)
        }

        fun createImpInstance(application: Application) {
            // A second call replaces the proxy. The same listener set is handed over, so listeners
            // added before start are passed to the new proxy.
            this.imp = app.ads.RemoteProxy(application, this, paramLoadedListeners)
        }

        fun get(key: String): app.ads.LookupResult {
            return getProxy().lookup(key, null)
        }

        fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
            return getProxy().getBoolean(key, defaultValue)
        }

        fun getDoubleValue(key: String, defaultValue: Double = 0.0): Double {
            return getProxy().getDouble(key, defaultValue)
        }

        fun getFloatValue(key: String, defaultValue: Float = 0f): Float {
            return getProxy().getFloat(key, defaultValue)
        }

        fun getIntValue(key: String, defaultValue: Int = 0): Int {
            return getProxy().getInt(key, defaultValue)
        }

        fun getLongValue(key: String, defaultValue: Long = 0): Long {
            return getProxy().getLong(key, defaultValue)
        }

        fun getOnlineParam(key: String): String? {
            val value = get(key)
            // Returns the string only when the lookup reports REMOTE as its origin. A LOCAL_SAVED
            // or STATIC value gives null even if one is present.
            return if (value.valueSource == ValueSource.REMOTE) value.stringValue else null
        }

        internal fun getProxy(): app.ads.ConfigProxy {
            return imp ?: defaultImp
        }

        fun getStringValue(key: String, default: String = ""): String {
            return getProxy().getString(key, default)
        }

        fun isSupport(): Boolean {
            // True only when the proxy reports this constant's own number. For example, UMENG
            // passes when the proxy's currentSource returns 2.
            return getProxy().currentSource() == source
        }

        fun loadState(): Int {
            return getProxy().loadState()
        }

        fun removeOnParamsLoadedListener(listener: app.ads.ParamsLoadedListener) {
            paramLoadedListeners.remove(listener)
        }

        fun set(key: String, value: String) {
            getProxy().put(key, value)
        }
    }

    @JvmStatic
    fun getString(key: String, default: String = ""): String {
        return currentRemoteSource.getStringValue(key, default)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return currentRemoteSource.getBooleanValue(key, defaultValue)
    }

    @JvmStatic
    fun getConfig(key: String): app.ads.LookupResult {
        return currentRemoteSource.get(key)
    }

    @JvmStatic
    fun putConfig(key: String, name: String, from: String? = null) {
        // Stores a new ConfigEntry under key. from defaults to null when the caller leaves it out.
        app.ads.ConfigOverrides.map()[key] = app.ads.ConfigEntry(key, name, from)
    }

    fun setRemoteSource(value: RemoteSource) {
        // The check runs before the assignment, so if checkAvailable throws, currentRemoteSource
        // keeps its old value.
        app.ads.RemoteConfigSupport.INSTANCE.checkAvailable(value)
        currentRemoteSource = value
    }

    class ConfigInitBuilder(@JvmField val application: Application) {

        fun withSource(remoteSource: RemoteSource): ConfigInitBuilder {
            EwConfigSDK.setRemoteSource(remoteSource)
            return this
        }

        fun start() {
            // Setup, loader preparation and opening the cache all come before any proxy is
            // created. finish runs only after all four sources have a RemoteProxy.
            app.ads.ConfigAppInit.setup(application)
            app.ads.ConfigLoader.prepare(application)
            app.ads.ConfigCache.open(application)
            RemoteSource.values().forEach {
                it.createImpInstance(application)
            }
            app.ads.ConfigLoader.finish(application)
            app.ads.ConfigOverrides // force load
            // Keys starting with `$ft_` are backed by FtKeyValue; others get no store from this factory.
            app.ads.ConfigStore.GlobalStoreAccess.setFactory { key ->
                if (key.startsWith("\$ft_")) app.ads.FtKeyValue(key) else null
            }
        }
    }

    @JvmStatic
    fun initialize(application: Application, remoteSource: RemoteSource) {
        // withSource runs before start, so the chosen source is set before any RemoteProxy is
        // created.
        ConfigInitBuilder(application).withSource(remoteSource).start()
    }

    @JvmStatic
    fun getFirebaseSource(): RemoteSource = firebaseSource
    @JvmStatic
    fun getUmengSource(): RemoteSource = umengSource
    /**
     * Always returns null, as does getNoopTracker.
     */
    @JvmStatic
    fun getNoopListener(): app.ads.ConfigListener? = null
    @JvmStatic
    fun getNoopTracker(): app.ads.ConfigTracker? = null

}
