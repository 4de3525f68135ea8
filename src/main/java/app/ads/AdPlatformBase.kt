/*
 * Subclasses supply the banner height, banner creation, the launch flow and onCreate. The base
 * keeps view slots that a subclass fills for the current activity, and a string-keyed map of
 * network units. The listener getters just return those slots, and config exposes AdsConfig to
 * Java.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

/**
 * The ad platform AppRuntime runs on: banner height and view, the launch flow, and the views and
 * listeners of the current activity's ads.
 */
abstract class AdPlatformBase {
    /**
     * All four slots start null and are set by the platform subclass; nothing in this class
     * assigns them.
     */
    var activityBannerView: ActivityBannerView? = null
    var interstitialView: InterstitialActivityView? = null
    var splashAdView: SplashAdView? = null
    var bannerView: AdViewController? = null
    /**
     * Reachable only through networkUnits(), which hands out this live map, so callers add and
     * remove entries on it directly.
     */
    private val networkUnits = HashMap<String, NetworkUnit>()

    abstract fun getBannerHeight(context: Context): Int

    abstract fun createBannerView(activity: FragmentActivity, rootView: ViewGroup): AdViewController?

    abstract fun launchFlow(activity: AppCompatActivity): Boolean

    abstract fun onCreate(application: Application)

    /** Runs once the launch flow has finished. */
    open fun launch(activity: AppCompatActivity) {
    }

    fun networkUnits(): MutableMap<String, NetworkUnit> = networkUnits

    /**
     * Returns interstitialView itself, so it is null until a subclass sets that field.
     */
    fun interstitialListener(): FullscreenAdView? = interstitialView

    /** The splash ad is shown by the network view. */
    fun splashListener(): FullscreenAdView? = splashAdView

    /** No rewarded ad object of the platform's own: the sdkx runtime shows the videos. */
    open fun rewardedAd(): RewardedAdBase? = null

    companion object {
        @JvmField
        val config = AdsConfig
    }
}
