/*
 * The setters write straight into the AdsConfig singleton and return the builder for chaining. A
 * second setAdListener replaces the first listener. build is left to each platform.
 */
package app.ads

/**
 * Builds an ad platform. The settings made here go to AdsConfig, where every platform reads them.
 */
abstract class AdPlatformBuilder {
    /** Turns on the platform's default event logs. */
    fun enableDefaults(): AdPlatformBuilder {
        AdsConfig.eventEnabled = true
        return this
    }

    /** The listener hears of every ad's load, show, click, close and revenue. */
    fun setAdListener(listener: AdPlatformListener): AdPlatformBuilder {
        AdsConfig.adListener = listener
        return this
    }

    abstract fun build(): AdPlatformBase
}
