/*
 * eventTracker returns adListener itself, so the listener set through the builder is the only
 * tracker, and both are null until then.
 */
package app.ads

/**
 * The ad platform's settings: its log system, and the app's listener that AdPlatformBuilder hands
 * in, which is also the platform's event tracker.
 */
object AdsConfig {
    @JvmField
    val logSystem = DebugLog

    /** Null while debug logs are off. */
    val logger: DebugLog?
        get() = logSystem.logger()

    var adListener: AdPlatformListener? = null

    /** The platform's own event logs (ad_show, ad_click, ...); AdPlatformBuilder.enableDefaults turns them on. */
    var eventEnabled = false

    fun eventTracker(): AdPlatformListener? = adListener

    fun isEventEnabled(): Boolean = eventEnabled
}
