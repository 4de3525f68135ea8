/*
 * Forwards analytics calls to one AnalyticsTracker: the EventRouter built by initialize, or
 * defaultProxy until then. Both trackers share paramsCollector. Every lifecycle, logging and
 * user-property function goes through getActiveProxy, so calls made before initialize land on the
 * default tracker. initialize also reads a channel value from ewconfig.properties on the
 * classpath. It then queues a task that stores the value as the ew_channel user property when it
 * differs from the stored one. EventPlatform constants wrap the same functions with a flag raised
 * for the duration of each call.
 */
package com.ixtafen.event

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.AnalyticsTracker
import app.ads.ApplicationHooks
import app.ads.EventAnalytics
import app.ads.EventCore
import app.ads.EventListenerSet
import app.ads.EventRouter
import app.ads.EventTracker
import app.ads.TaskQueue
import java.util.Properties

/**
 * Analytics facade for consumer app modules.
 *
 * Top-level public functions and `enum class EventPlatform` forward to
 * the active [AnalyticsTracker]: the [EventRouter] set up by [initialize],
 * or a default tracker before that.
 */
object EwEventSDK {

    @JvmField
    var proxy: EventRouter? = null

    @JvmField
    val firebasePlatform: EventPlatform = EventPlatform.FIREBASE
    @JvmField
    val umengPlatform: EventPlatform = EventPlatform.UMENG
    @JvmField
    val yifanPlatform: EventPlatform = EventPlatform.YIFAN

    @JvmField
    var platforms: Array<EventPlatform> = arrayOf()

    @JvmField
    var paramsCollector: EventListenerSet = EventListenerSet()
    /**
     * Built over the same paramsCollector later given to EventRouter, so both trackers work from
     * one collector.
     */
    @JvmField
    var defaultProxy: AnalyticsTracker = AnalyticsTracker(paramsCollector)

    @JvmStatic
    fun initialize(
        application: Application,
        platforms: Array<EventPlatform>,
        autoRecordScreenView: Boolean
    ) {
        EventTracker.instance.initAsync(application)
        ApplicationHooks.register(application)
        EventCore // force load
        // Null when the file is missing, the channel key is absent, or loading fails, since
        // loadProperties swallows exceptions.
        val prop = loadProperties().getProperty("channel")
        // Calling initialize again replaces the earlier router. The platforms passed here go to
        // the router, not to the platforms field.
        proxy = EventRouter(
            application,
            platforms,
            paramsCollector,
            autoRecordScreenView
        )
        // The comparison runs later on TaskQueue, after proxy is set, so getChannelProperty reads
        // from the new router. Example: a file channel of "a" with "b" stored writes "a"; with "a"
        // already stored, nothing is written.
        TaskQueue.post {
            if (prop != null && prop != getChannelProperty("ew_channel")) {
                setUserPropertyString(application, "ew_channel", prop)
            }
        }
    }

    /**
     * Gives an empty Properties when the resource is missing or unreadable. use closes the stream
     * after load.
     */
    fun loadProperties(): Properties =
        Properties().also { p ->
            try {
                val classLoader = EwEventSDK::class.java.classLoader
                classLoader?.getResourceAsStream("ewconfig.properties")?.use { p.load(it) }
            } catch (_: Exception) {
            }
        }

    @JvmStatic
    fun onResume(activity: Activity) {
        getActiveProxy().onResume(activity)
    }

    @JvmStatic
    fun onPause(activity: Activity) {
        getActiveProxy().onPause(activity)
    }

    @JvmStatic
    fun onCreate(activity: Activity) {
        getActiveProxy().onCreate(activity)
    }

    @JvmStatic
    fun onDestroy(activity: Activity) {
        getActiveProxy().onDestroy(activity)
    }

    @JvmStatic
    fun logEvent(context: Context, event: String) {
        getActiveProxy().trackEvent(context, event)
    }

    @JvmStatic
    fun logEventWithMap(context: Context, event: String, params: Map<String, Any>) {
        getActiveProxy().trackEventWithMap(context, event, params)
    }

    @JvmStatic
    fun logEventWithBundle(context: Context, event: String, params: Bundle) {
        getActiveProxy().trackEventWithBundle(context, event, params)
    }

    @JvmStatic
    fun addDefaultEventParameters(context: Context, key: String, value: Any) {
        getActiveProxy().addDefaultParam(context, key, value)
    }

    @JvmStatic
    fun removeDefaultEventParameters(context: Context, key: String) {
        getActiveProxy().removeDefaultParam(context, key)
    }

    @JvmStatic
    fun setUserProperty(context: Context, propertyName: String, propertyValue: Any) {
        getActiveProxy().setUserProperty(context, propertyName, propertyValue)
    }

    @JvmStatic
    fun setUserPropertyString(context: Context, propertyName: String, propertyValue: String) {
        // Only widens the String to Any and passes it through unchanged.
        setUserProperty(context, propertyName, propertyValue)
    }

    @JvmStatic
    fun getChannelProperty(name: String): String? =
        getActiveProxy().getUserProperty(name)

    /**
     * Decides which tracker every forwarding function uses at the moment of the call.
     */
    fun getActiveProxy(): AnalyticsTracker = proxy ?: defaultProxy

    @JvmStatic
    fun getFirebasePlatform(): EventPlatform = firebasePlatform

    @JvmStatic
    fun getUmengPlatform(): EventPlatform = umengPlatform

    @JvmStatic
    fun getYifanPlatform(): EventPlatform = yifanPlatform

    /**
     * Returns the YIFAN constant, the same value as getYifanPlatform.
     */
    @JvmStatic
    fun getEventLogger(): EventPlatform = yifanPlatform

    /**
     * Always returns null.
     */
    @JvmStatic
    fun getEventAnalytics(): EventAnalytics? = null

    /**
     * Analytics platforms. The per-platform calls set [onlyThisPlatform]
     * while they forward to [EwEventSDK].
     */
    enum class EventPlatform(val value: Int) {
        FIREBASE(1),
        UMENG(2),
        YIFAN(4);

        /**
         * One flag per constant, shared by all callers. It is true only while one of this
         * constant's wrapped calls is running.
         */
        var onlyThisPlatform = false

        /**
         * Raises the flag, runs block synchronously on the calling thread, then clears it. Calls
         * through a different constant set and clear only that constant's flag.
         */
        private fun onlyThisPlatform(block: () -> Unit) {
            onlyThisPlatform = true
            block()
            onlyThisPlatform = false
        }

        fun addDefaultEventParameters(context: Context, key: String, value: Any) {
            onlyThisPlatform {
                EwEventSDK.addDefaultEventParameters(context, key, value)
            }
        }

        fun logEvent(context: Context, event: String) {
            onlyThisPlatform {
                EwEventSDK.logEvent(context, event)
            }
        }

        fun removeDefaultEventParameters(context: Context, key: String) {
            onlyThisPlatform {
                EwEventSDK.removeDefaultEventParameters(context, key)
            }
        }

        fun setUserProperty(context: Context, propertyName: String, propertyValue: Any) {
            onlyThisPlatform {
                EwEventSDK.setUserProperty(context, propertyName, propertyValue)
            }
        }

        /**
         * These two overloads are chosen by parameter type: a Bundle goes to logEventWithBundle, a
         * Map to logEventWithMap.
         */
        fun logEvent(context: Context, event: String, params: Bundle) {
            onlyThisPlatform {
                EwEventSDK.logEventWithBundle(context, event, params)
            }
        }

        fun logEvent(context: Context, event: String, params: Map<String, Any>) {
            onlyThisPlatform {
                EwEventSDK.logEventWithMap(context, event, params)
            }
        }
    }
}
