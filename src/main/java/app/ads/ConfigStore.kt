/*
 * Process-wide holders for the config facade: the application, a SharedPreferences copy of
 * platform values, the putConfig entries, and a bridge that registers a key mapper with the debug
 * global store.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/** The application the config facade was started in. */
object ConfigAppInit {
    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun setup(app: Application) {
        application = app
    }
}

/** Platform values seen before, kept across runs per source code and key. */
object ConfigCache {
    private var prefs: SharedPreferences? = null

    fun open(app: Application) {
        prefs = app.getSharedPreferences("ew_config_cache", Context.MODE_PRIVATE)
    }

    /**
     * Before open, prefs is null, so get returns null and save does nothing. Keys join the source
     * and the key; for example, source 2 and key "x" give "2/x".
     */
    fun get(source: Int, key: String): String? = prefs?.getString("$source/$key", null)

    fun save(source: Int, key: String, value: String) {
        // apply writes to disk asynchronously, but the new value is visible in memory at once.
        prefs?.edit()?.putString("$source/$key", value)?.apply()
    }
}

/** Config entries EwConfigSDK.putConfig stores, by key. */
object ConfigOverrides {
    private val entries = ConcurrentHashMap<String, ConfigEntry>()

    /**
     * Returns the live map, not a copy, so changes callers make land in the store.
     */
    fun map(): MutableMap<String, ConfigEntry> = entries
}

data class ConfigEntry(val key: String, val name: String, val from: String?)

/** The config side of the one global store (DebugFlags.GlobalStoreAccess). */
object ConfigStore {
    object GlobalStoreAccess {
        fun setFactory(factory: (String) -> Any?) = DebugFlags.GlobalStoreAccess.registerKeyMapper(factory)
    }
}

/** The store key of a `$ft_` config key. */
data class FtKeyValue(val key: String)

interface ConfigListener

interface ConfigTracker
