/*
 * Per-source config lookup. ConfigProxy defines a lookup that returns a value with its origin, and
 * builds typed getters on top of it. DefaultProxy serves only the values put into a per-source map
 * held in a static registry, so a DefaultProxy and a later RemoteProxy for the same source code
 * share one defaults map. RemoteProxy registers with ConfigLoader when built and reads its
 * platform first, copying each non-empty platform value into ConfigCache. On each platform load it
 * marks itself loaded and tells its listeners.
 */
package app.ads

import android.app.Application
import com.fineboost.sdk.cconfig.YFRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtafen.config.EwConfigSDK.RemoteSource
import com.ixtafen.config.EwConfigSDK.ValueSource
import com.ixtafen.sdkx.sdkX
import com.umeng.cconfig.UMRemoteConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/** A value as one source answers it, with where it came from. */
class LookupResult(@get:JvmName("g") val valueSource: ValueSource, val stringValue: String?)

/** Reads one source's values. The typed getters fall back to def when there is no value or it does not parse. */
interface ConfigProxy {
    fun lookup(key: String, def: String?): LookupResult
    fun put(key: String, value: String)
    /** The source code of the platform behind this proxy, 0 for none. */
    fun currentSource(): Int
    /** 1 once the platform has loaded its values, else 0. */
    fun loadState(): Int

    /**
     * Only getString passes def into lookup. The typed getters pass null and then parse the
     * result, so getInt("k", 5) with a stored "abc" gives 5, and getBoolean accepts only "true" or
     * "false".
     */
    fun getString(key: String, def: String): String = lookup(key, def).stringValue ?: def
    fun getBoolean(key: String, def: Boolean): Boolean = lookup(key, null).stringValue?.toBooleanStrictOrNull() ?: def
    fun getDouble(key: String, def: Double): Double = lookup(key, null).stringValue?.toDoubleOrNull() ?: def
    fun getFloat(key: String, def: Float): Float = lookup(key, null).stringValue?.toFloatOrNull() ?: def
    fun getInt(key: String, def: Int): Int = lookup(key, null).stringValue?.toIntOrNull() ?: def
    fun getLong(key: String, def: Long): Long = lookup(key, null).stringValue?.toLongOrNull() ?: def
}

/**
 * A source before start: only the values set on it (STATIC), or the caller's default. The values
 * are kept per source code, so the RemoteProxy built at start still has those set before.
 */
open class DefaultProxy(protected val source: Int) : ConfigProxy {
    /**
     * computeIfAbsent on the ConcurrentHashMap gives every proxy with this source code the same
     * map, even when the proxies are built on different threads.
     */
    private val defaults = sourceDefaults.computeIfAbsent(source) { ConcurrentHashMap() }

    /**
     * Reports STATIC whether the value was put into the map or is the caller's def.
     */
    override fun lookup(key: String, def: String?) = LookupResult(ValueSource.STATIC, defaults[key] ?: def)

    override fun put(key: String, value: String) {
        defaults[key] = value
    }

    override fun currentSource() = 0

    override fun loadState() = 0

    companion object {
        private val sourceDefaults = ConcurrentHashMap<Int, MutableMap<String, String>>()
    }
}

/**
 * A started source: its platform's value (REMOTE) first, then the one it gave in an earlier run
 * (LOCAL_SAVED, from ConfigCache), then the defaults. An empty platform value counts as none.
 */
class RemoteProxy(
    application: Application,
    private val remote: RemoteSource,
    private val listeners: ParamListenerSet
) : DefaultProxy(remote.source) {
    /**
     * Volatile, so a write made in a load callback is visible to loadState on any thread.
     */
    @Volatile
    private var loaded = false

    init {
        ConfigLoader.add(this)
    }

    /** Hooks this source to its platform's loads; SdkX tells of none, its values are read as they come. */
    fun listen() {
        // Until this runs, loaded stays false and listeners hear nothing. For SDKX nothing calls
        // onLoaded, so its loadState stays 0.
        when (remote) {
            RemoteSource.FIREBASE -> FirebaseRemoteConfig.getInstance().setOnActivateListener { onLoaded() }
            RemoteSource.UMENG -> UMRemoteConfig.getInstance().setOnConfigStatusChangedListener { onLoaded() }
            RemoteSource.YIFAN -> YFRemoteConfig.getInstance().setConfigStatusChangedListener { onLoaded() }
            RemoteSource.SDKX -> {}
        }
    }

    private fun onLoaded() {
        loaded = true
        // The listener set is copy-on-write: the loop walks a snapshot, so a listener may add or
        // remove listeners while being told, and a listener added twice is kept once.
        listeners.forEach { it.onParamsLoaded() }
    }

    private fun remoteValue(key: String): String? = when (remote) {
        RemoteSource.FIREBASE -> FirebaseRemoteConfig.getInstance().getString(key)
        RemoteSource.UMENG -> UMRemoteConfig.getInstance().getConfigValue(key)
        RemoteSource.YIFAN -> YFRemoteConfig.getInstance().getString(key)
        RemoteSource.SDKX -> sdkX.getOnlineParam(key)
    }

    override fun lookup(key: String, def: String?): LookupResult {
        val value = remoteValue(key)
        if (!value.isNullOrEmpty()) {
            // Each hit overwrites the cache, so the saved value is always the last one the
            // platform gave.
            ConfigCache.save(source, key, value)
            return LookupResult(ValueSource.REMOTE, value)
        }
        // Example: the platform gives "" for a key and the cache holds "3", so the result is
        // LOCAL_SAVED "3". With no cached value, the result comes from the defaults map or def,
        // marked STATIC.
        val saved = ConfigCache.get(source, key) ?: return super.lookup(key, def)
        return LookupResult(ValueSource.LOCAL_SAVED, saved)
    }

    override fun currentSource() = source

    override fun loadState() = if (loaded) 1 else 0
}

fun interface ParamsLoadedListener {
    fun onParamsLoaded()
}

/** The listeners of one source; they hear each load of its platform. */
class ParamListenerSet : CopyOnWriteArraySet<ParamsLoadedListener>()
