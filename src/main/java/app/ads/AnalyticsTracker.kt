/*
 * Routes analytics events and user properties to Firebase, Umeng and Yifan (YFDataAgent). Each
 * goes either straight to the platform SDK or through sdkX when that relay is enabled. Every
 * public track call first merges defaultParams. It then sends to each platform through a track
 * helper and notifies listeners, EventCollector, EventTracker and the debug logger, in that order.
 * Each helper returns 0 or its platform value, and the sum records which platforms got the event.
 * Platform gates combine the availability flags, the flags set by requirePlatforms and the
 * onlyThisPlatform settings on EwEventSDK.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixtafen.event.EwEventSDK
import com.ixtafen.event.exception.EwAnalyticsException
import com.ixtafen.sdkx.EventEndPoint
import com.ixtafen.sdkx.sdkX
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses share the listeners set and may override setUserProperty and the activity lifecycle
 * hooks, which do nothing here.
 */
open class AnalyticsTracker(
    protected val listeners: EventListenerSet
) {

    /**
     * The availability flags are set during init by checkSdkAvailability. The enabled flags stay
     * false until requirePlatforms or setSdkxEnabled turns them on, and the gate checks consult
     * both.
     */
    protected var firebaseAvailable: Boolean = false

    private var sdkxAvailable: Boolean = false

    private var umengAvailable: Boolean = false

    private var yifanAvailable: Boolean = false

    private var firebaseEnabled: Boolean = false

    private var umengEnabled: Boolean = false

    private var yifanEnabled: Boolean = false

    private var sdkxEnabled: Boolean = false

    /**
     * Parameters merged into every tracked event; a concurrent map lets a track call copy it while
     * another thread adds or removes keys.
     */
    private val defaultParams = ConcurrentHashMap<String, Any>()

    /**
     * The availability check runs before anything can read the flags. The mapper registered with
     * GlobalStoreAccess wraps the rest of any key starting with "pp_", so "pp_level" gives
     * StringWrapper("level"); other keys map to null.
     */
    init {
        checkSdkAvailability()
        DebugFlags.GlobalStoreAccess.registerKeyMapper { key ->
            if (key.startsWith("pp_")) StringWrapper(key.substring(3)) else null
        }
    }

    fun checkSdkAvailability() {
        try {
            firebaseAvailable = true
        } catch (e: Throwable) {
        }
        try {
            umengAvailable = true
        } catch (e: Throwable) {
        }
        try {
            yifanAvailable = true
        } catch (e: Throwable) {
        }
        // Touching sdkX.javaClass forces the sdkX reference to resolve; if that throws,
        // sdkxAvailable stays false.
        try {
            sdkX.javaClass
            sdkxAvailable = true
        } catch (e: Throwable) {
        }
    }

    /**
     * Enables each requested platform, throwing EwAnalyticsException with a message naming the
     * library coordinate when it is unavailable. Checks run Firebase, Umeng, Yifan in order, so a
     * later failure leaves earlier ones enabled. Platforms not listed are never turned off.
     */
    fun requirePlatforms(platforms: Array<EwEventSDK.EventPlatform>) {
        if (platforms.contains(EwEventSDK.EventPlatform.FIREBASE)) {
            if (!firebaseAvailable) throw EwAnalyticsException("\u672a\u96c6\u6210com.google.firebase:firebase-analytics\u4f9d\u8d56\u5e93")
            firebaseEnabled = true
        }
        if (platforms.contains(EwEventSDK.EventPlatform.UMENG)) {
            if (!umengAvailable) throw EwAnalyticsException("\u672a\u96c6\u6210com.umeng.umsdk:common\u4f9d\u8d56\u5e93")
            umengEnabled = true
        }
        if (platforms.contains(EwEventSDK.EventPlatform.YIFAN)) {
            if (!yifanAvailable) throw EwAnalyticsException("\u672a\u96c6\u6210com.fineboost.sdk:dataacqu\u4f9d\u8d56\u5e93")
            yifanEnabled = true
        }
    }

    /**
     * Requesting sdkX while it is unavailable leaves it off, so the track helpers use the direct
     * SDK calls.
     */
    fun setSdkxEnabled(enabled: Boolean) {
        sdkxEnabled = enabled && sdkxAvailable
    }

    /**
     * Precedence: unavailable gives false; Firebase marked onlyThisPlatform gives true even
     * without requirePlatforms; another platform marked onlyThisPlatform gives false; otherwise
     * firebaseEnabled decides.
     */
    fun isFirebaseEnabled(): Boolean {
        return firebaseAvailable &&
                if (EwEventSDK.getFirebasePlatform().onlyThisPlatform) true
                else if (EwEventSDK.getUmengPlatform().onlyThisPlatform
                    || EwEventSDK.getYifanPlatform().onlyThisPlatform
                ) false else firebaseEnabled
    }

    /**
     * Same precedence as isFirebaseEnabled, but the global umengDisabled switch forces false
     * unless Umeng itself is the onlyThisPlatform choice.
     */
    fun isUmengEnabled(): Boolean {
        return umengAvailable &&
                if (EwEventSDK.getUmengPlatform().onlyThisPlatform) true
                else if (umengDisabled) false
                else if (EwEventSDK.getFirebasePlatform().onlyThisPlatform
                    || EwEventSDK.getYifanPlatform().onlyThisPlatform
                ) false else umengEnabled
    }

    fun isYifanEnabled(): Boolean {
        return yifanAvailable &&
                if (EwEventSDK.getYifanPlatform().onlyThisPlatform) true
                else if (EwEventSDK.getFirebasePlatform().onlyThisPlatform
                    || EwEventSDK.getUmengPlatform().onlyThisPlatform
                ) false else yifanEnabled
    }

    fun isSdkxEnabled(): Boolean {
        return if (!sdkxAvailable) false else sdkxEnabled
    }

    /**
     * Firebase gets null params here; Firebase still gets the defaults when it is called directly,
     * because addDefaultParam hands them to setDefaultEventParameters.
     */
    fun trackEvent(context: Context, event: String) {
        // A snapshot, so later default changes don't alter what this event reported; null instead
        // of an empty map sends Umeng down its parameterless call.
        val map = if (defaultParams.isNotEmpty()) HashMap(defaultParams) else null
        // Example: with only Umeng enabled the sum is 0 + Umeng's value + 0, and
        // DebugLogger.levelOf and EventTracker receive that number.
        val platforms = trackFirebase(context, event, null) +
                trackUmeng(context, event, map) + trackYifan(event, map)
        listeners.notifyListeners {
            onEvent(event, map)
        }

        EventCollector.instance.collect(context, event, map)

        EventTracker.instance.logEvent(event, map, platforms)

        val logger: DebugLogger = DebugLogger.instance
        logger.current()?.log(event, logger.levelOf(platforms))

        EwEventSDK.getEventAnalytics()
    }

    /**
     * Bundle entries override defaults with the same key, and null bundle values are dropped.
     * Unlike trackEvent, the map is never null and Firebase receives it too.
     */
    fun trackEventWithBundle(context: Context, event: String, params: Bundle) {
        val map = HashMap(defaultParams)
        copyBundle(params, map)

        val platforms = trackFirebase(context, event, map) +
                trackUmeng(context, event, map) + trackYifan(event, map)
        listeners.notifyListeners {
            onEvent(event, map)
        }

        EventCollector.instance.collect(context, event, map)

        EventTracker.instance.logEvent(event, map, platforms)

        val logger: DebugLogger = DebugLogger.instance
        logger.current()?.log(event, map, logger.levelOf(platforms))

        EwEventSDK.getEventAnalytics()
    }

    /**
     * Same flow as trackEventWithBundle; caller entries override defaults with equal keys.
     */
    fun trackEventWithMap(context: Context, event: String, params: Map<String, Any>) {
        val map = HashMap(defaultParams)
        map.putAll(params)

        val platforms = trackFirebase(context, event, map) +
                trackUmeng(context, event, map) + trackYifan(event, map)
        listeners.notifyListeners {
            onEvent(event, map)
        }

        EventCollector.instance.collect(context, event, map)

        EventTracker.instance.logEvent(event, map, platforms)

        val logger: DebugLogger = DebugLogger.instance
        logger.current()?.log(event, map, logger.levelOf(platforms))

        EwEventSDK.getEventAnalytics()
    }

    /**
     * Sends through sdkX when enabled, otherwise converts the map to a Bundle for
     * FirebaseAnalytics. Returns 0 when Firebase's gate is closed.
     */
    fun trackFirebase(context: Context, event: String, map: Map<String, Any>?): Int {
        if (!isFirebaseEnabled()) return 0
        if (isSdkxEnabled())
            sdkX.trackEvent(EventEndPoint.FIREBASE, event, map)
        else
            FirebaseAnalytics.getInstance(context)
                .logEvent(event, if (map != null) toBundle(map) else null)
        return EwEventSDK.getFirebasePlatform().value
    }

    fun trackUmeng(context: Context, event: String, map: Map<String, Any>?): Int {
        if (!isUmengEnabled()) return 0
        if (isSdkxEnabled()) {
            sdkX.trackEvent(EventEndPoint.UMENG, event, map)
        } else if (map == null) {
            MobclickAgent.onEvent(context, event)
        } else {
            MobclickAgent.onEventObject(context, event, map)
        }
        return EwEventSDK.getUmengPlatform().value
    }

    fun trackYifan(event: String, map: Map<String, Any>?): Int {
        if (!isYifanEnabled()) return 0
        if (isSdkxEnabled()) sdkX.trackEvent(EventEndPoint.YF, event, map)
        else YFDataAgent.trackEvents(event, map)
        return EwEventSDK.getYifanPlatform().value
    }

    /**
     * Umeng is not sent user properties. sdkX is picked whenever it is available and gets the raw
     * value; otherwise Firebase gets the toString form and Yifan a one-entry map. value sums the
     * platform values of those that received it, e.g. both enabled gives Firebase's value plus
     * Yifan's.
     */
    open fun setUserProperty(context: Context, propertyName: String, propertyValue: Any) {
        var value = 0
        val valueStr = propertyValue.toString()

        if (isFirebaseEnabled()) {
            if (sdkxAvailable) sdkX.setUserProperty(EventEndPoint.FIREBASE, propertyName, propertyValue)
            else FirebaseAnalytics.getInstance(context).setUserProperty(propertyName, valueStr)
            value += EwEventSDK.getFirebasePlatform().value
        }
        if (isYifanEnabled()) {
            if (sdkxAvailable) sdkX.setUserProperty(EventEndPoint.YF, propertyName, propertyValue)
            else YFDataAgent.trackUserSet(mapOf(propertyName to propertyValue))
            value += EwEventSDK.getYifanPlatform().value
        }

        // Saved whether or not any platform is enabled; getUserProperty reads it back.
        PrefsUtil.putString(propertyName, valueStr, "ew_analytics")
        listeners.notifyListeners {
            onUserPropertySet(propertyName, valueStr)
        }
        EventCollector.instance.collectProperty(context, propertyName, propertyValue.toString())

        EventTracker.instance.logMetric(propertyName, valueStr, value)

        val logger: DebugLogger = DebugLogger.instance
        logger.current()?.log("\u8bbe\u7f6e\u7528\u6237\u5c5e\u6027", propertyName + "=" + valueStr, logger.levelOf(value))
    }

    /**
     * Replaces any earlier value for the key. Firebase is handed the whole defaults map again as a
     * Bundle, not just this key, so its defaults mirror defaultParams; this call goes direct even
     * when sdkX is enabled.
     */
    fun addDefaultParam(context: Context, key: String, value: Any) {
        defaultParams[key] = value
        if (isFirebaseEnabled()) {
            FirebaseAnalytics.getInstance(context)
                .apply { setDefaultEventParameters(toBundle(defaultParams)) }
        }
        DebugFlags.GlobalStoreAccess.put(key, value)

        DebugLogger.instance.current()?.log("\u6dfb\u52a0\u9ed8\u8ba4\u57cb\u70b9\u53c2\u6570", key + "=" + value)
    }

    /**
     * The debug store entry is cleared first. Removing an absent key is harmless: the log shows
     * null as the old value and Firebase still gets the remaining set.
     */
    fun removeDefaultParam(context: Context, key: String) {
        DebugFlags.GlobalStoreAccess.entry(key).write(null)
        val oldVal = defaultParams.remove(key)

        if (isFirebaseEnabled()) {
            FirebaseAnalytics.getInstance(context)
                .apply { setDefaultEventParameters(toBundle(defaultParams)) }
        }

        DebugLogger.instance.current()?.log("\u79fb\u9664\u9ed8\u8ba4\u57cb\u70b9\u53c2\u6570", key + "->" + oldVal)
    }

    /**
     * Mutates and returns the caller's map; keys whose bundle value is null are skipped because
     * the map holds non-null values only.
     */
    fun copyBundle(
        bundle: Bundle, map: HashMap<String, Any>
    ): HashMap<String, Any> {
        for (key in bundle.keySet()) {
            bundle.get(key)?.let {
                map.put(key, it)
            }
        }
        return map
    }

    /**
     * Int, Long, Boolean, String, Float and Double keep their type; anything else, including Short
     * or a List, is stored as its toString. A null value reaches the else branch and becomes the
     * string "null".
     */
    fun toBundle(map: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * Reads back what setUserProperty saved in the "ew_analytics" store; no platform is queried.
     */
    fun getUserProperty(name: String): String =
        PrefsUtil.getString(name, "ew_analytics")

    /**
     * Lifecycle hooks are no-ops here so subclasses override only what they need.
     */
    open fun onCreate(activity: Activity) {
    }

    open fun onResume(activity: Activity) {
    }

    open fun onPause(activity: Activity) {
    }

    open fun onDestroy(activity: Activity) {
    }

    companion object {
        /**
         * Global switch shared by all instances and consulted only by isUmengEnabled.
         */
        var umengDisabled: Boolean = false
    }
}
