/*
 * These are the view types AdPlatformBase keeps for the current activity. DefaultBannerView only
 * flips a flag shared by all its instances and asks sdkx to load a banner. FullscreenAdView tracks
 * whether its ad has loaded and reports show, click, close and failed show, always with its fixed
 * type. NetworkUnit only rebinds to the latest activity.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import com.ixtafen.ad.base.AdType
import com.ixtafen.sdkx.ads

/**
 * The banner the sdkx runtime draws itself. While one is shown, sdkx banner loads count as shows.
 */
open class DefaultBannerView(activity: Activity) : AdViewController(activity) {
    override fun show(vp: ViewGroup?, gravity: Int) {
        // The flag is set before reload, so isEnabled is already true while the load request runs.
        enabled = true
        reload()
    }

    override fun hide(vp: ViewGroup?) {
        // vp is not used, and no view is removed: hiding only turns the shared flag off.
        enabled = false
    }

    override fun reload() {
        // Fully qualified because this file imports the other AdType, which the full-screen views
        // use.
        ads.loadAd(com.ixtafen.sdkx.AdType.BANNER)
    }

    override fun destroy() {
        // destroy is the same as hide. Nothing is released here.
        hide(null)
    }

    companion object {
        /**
         * Kept in the companion, so a hide on any instance turns the flag off for all of them.
         */
        private var enabled = false

        @JvmStatic
        fun isEnabled() = enabled
    }
}

/** The current activity's sdkx banner. */
class ActivityBannerView(activity: Activity) : DefaultBannerView(activity)

/** A full-screen ad of one kind in the current activity; tells the app's listener what happens to it. */
open class FullscreenAdView(val activity: Activity, private val type: AdType) {
    /**
     * Set by onLoaded and cleared by onAdShow, so it is true only between a load and the next
     * show.
     */
    var loaded = false

    fun onLoaded() {
        loaded = true
    }

    fun onAdShow(network: String) {
        // Cleared before the listener is told, so a listener that reads loaded sees false.
        loaded = false
        AdsConfig.eventTracker()?.onAdShown(network, type)
    }

    fun onAdClicked(network: String) {
        AdsConfig.eventTracker()?.onAdClicked(network, type)
    }

    fun onAdClose(network: String) {
        AdsConfig.eventTracker()?.onAdClosed(network, type)
    }

    /**
     * A failed show is reported as onAdFailed, and loaded keeps its value.
     */
    fun onAdShowFailed(network: String) {
        AdsConfig.eventTracker()?.onAdFailed(network, type)
    }
}

class InterstitialActivityView(activity: Activity) : FullscreenAdView(activity, AdType.INTERSTITIAL)

/** The splash ad. */
open class SplashAdView(activity: Activity) : FullscreenAdView(activity, AdType.SPLASH)

/** The splash ad of its own unit. */
class UnitSplashAdView(activity: Activity, val adUnitId: String) : SplashAdView(activity)

/** One ad network's unit in the current activity. */
class NetworkUnit(var activity: Activity, val adUnitId: String) {
    fun start(activity: Activity) {
        // Rebinds the unit to the new activity; adUnitId never changes.
        this.activity = activity
    }
}
