/*
 * Connects the sdkX ad library to the app's AdPlatformBase. It runs sdkX's launch flow once, then
 * installs the app's own banner, interstitial, splash and network-unit views on the activity. As
 * sdkX's AdListener it receives the ad callbacks and routes them by ad type to the base's
 * interstitial, splash and rewarded listeners, to the config's event tracker, and to the event SDK
 * when events are enabled. onCreate must run first, because it both registers the listener and
 * sets the application the event logs need. The nested Builder collects banner and version
 * settings and registers a debug menu group before build creates the controller.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ixtafen.event.EwEventSDK
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.LaunchAction
import com.ixtafen.sdkx.ads
import com.ixtafen.sdkx.sdkX

/**
 * Null ids mean the matching sdkX or default component is used instead of the app's own unit;
 * debugTag only labels a debug menu entry.
 */
class SdkxAdController(
    private val launchActions: List<LaunchAction>?,
    private val launchCallback: ((AppCompatActivity, LaunchAction) -> Unit)?,
    private val debugTag: String?,
    private val bannerId: String?,
    private val bannerEnabled: Boolean,
    private val splashId: String?,
    private val networkIds: Map<String, String>?
): AdPlatformBase(), AdListener {
    /**
     * Stays false until sdkX reports the launch flow finished, and is never reset, so the flow
     * runs at most once per controller.
     */
    private var flowFinished = false
    /**
     * lateinit: touching it in a banner click, banner load or revenue callback before onCreate
     * would throw, which is why the listener is only attached in onCreate.
     */
    private lateinit var application: Application
    override fun getBannerHeight(context: Context): Int {
        // A non-null bannerId picks MaxBannerAd's height even when bannerEnabled is false;
        // otherwise sdkX reports its own banner height.
        return bannerId?.let {
            MaxBannerAd.getBannerHeight()
        } ?: ads.bannerHeight
    }
    override fun createBannerView(activity: FragmentActivity, rootView: ViewGroup): AdViewController? {
        // Same choice as the height: MaxBannerAd for a set bannerId, DefaultBannerView otherwise,
        // so the two stay consistent.
        return bannerId?.let { MaxBannerAd(activity, it, null) } ?: DefaultBannerView(activity)
    }

    /**
     * Returns true only when the flow had already finished and the activity was set up directly;
     * the first call starts the asynchronous flow and returns false.
     */
    override fun launchFlow(activity: AppCompatActivity): Boolean {
        if (flowFinished) {
            initActivity(activity)
            return true
        }

        // The app shows its own UnitSplashAdView for this id, so sdkX's splash is switched off
        // before the flow to avoid two splash screens.
        if (splashId != null) {
            ads.disableAd(AdType.SPLASH)
            AdsConfig.logSystem.logger()?.log("禁用sdkx开屏")
        }

        // Both conditions must hold, the same test initActivity uses when it installs MaxBannerAd;
        // otherwise sdkX keeps its banner.
        if (bannerEnabled && bannerId != null) {
            ads.disableAd(AdType.BANNER)
            AdsConfig.logSystem.logger()?.log("禁用sdkx的Banner")
        }
        AdsConfig.logSystem.logger()?.log("调用sdkx的launchFlow")
        // The callback fires once per launch action; every unfinished step goes to launchCallback
        // if one was supplied, and the finished signal hands over to launch.
        sdkX.launchFlow(activity, launchActions) { action, isFinished ->
            if (isFinished) {
                // Set before launch(activity) so a re-entry into launchFlow takes the finished
                // branch instead of starting the flow again.
                flowFinished = true
                launch(activity)
            } else {
                launchCallback?.invoke(activity, action)
            }
        }
        return false
    }

    override fun onCreate(application: Application) {
        this.application = application
        ads.adListener = this
        AdsConfig.logSystem.logger()?.log("初始化，设置监听")
    }

    /**
     * Replaces the base's view fields for this activity, so calling it again for a new activity
     * rebinds every view to that activity.
     */
    private fun initActivity(activity: AppCompatActivity) {
        activityBannerView = ActivityBannerView(activity)
        interstitialView = InterstitialActivityView(activity)
        // splashId, when set, is reused as the id for UnitSplashAdView.
        splashAdView = splashId?.let {
            UnitSplashAdView(activity, it)
        } ?: SplashAdView(activity)

        AdsConfig.logSystem.logger()?.log("初始化Activity")

        // Runs only if the Builder registered the group; a missing group skips all debug entries.
        DebuggerInfoRegistry.findInfo("app_ad_platform")?.apply {
            AdsConfig.logSystem.debugItem()?.also { appendItem(it) }
            if (debugTag != null) {
                // The entry opens sdkX's debugger for whatever activity is stored under
                // "curActivity" when tapped, and does nothing if that value is not an Activity.
                DebugInfoBuilder.INSTANCE.libInfo?.appendItem(DebugMessage("SdkX--$debugTag", valueInfoBuilder = {
                    (DebugFlags.GlobalStoreAccess["curActivity"] as? Activity)
                        ?.let {
                            ads.showDebugger(it)
                        }
                }))
            }
        }
        // Unlike createBannerView, this also requires bannerEnabled, so a configured but disabled
        // banner falls back to DefaultBannerView here.
        bannerView = if (bannerEnabled && bannerId != null) MaxBannerAd(activity, bannerId, null) else DefaultBannerView(activity)
        // Existing entries are restarted; new ones are only registered
        networkIds?.forEach { (key, value) ->
            if (value.isNotBlank()) {
                // Blank ids are skipped entirely; networkUnits() is looked up again on each key,
                // so units persist across activities.
                val existing = networkUnits()[key]
                if (existing == null) {
                    networkUnits()[key] = NetworkUnit(activity, value)
                } else {
                    existing.start(activity)
                }
            }
        }
    }

    /**
     * Only the four listed types are routed; any other sdkX type is logged and dropped.
     */
    override fun onAdClicked(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("广告被点击", ad.type.name, ad.networkName)
        when (ad.type) {
            AdType.INTERSTITIAL -> interstitialListener()?.onAdClicked(ad.networkName)
            AdType.SPLASH -> splashListener()?.onAdClicked(ad.networkName)
            AdType.VIDEO -> rewardedAd()?.onAdClicked(ad.networkName)
            AdType.BANNER -> {
                // Banners have no listener in the base, so their clicks go straight to the event
                // tracker and, when enabled, an "ad_click" event.
                config.eventTracker()?.onAdClicked(ad.networkName, com.ixtafen.ad.base.AdType.BANNER)
                if (config.isEventEnabled()) {
                    EwEventSDK.getYifanPlatform().logEvent(
                        application,
                        "ad_click",
                        mapOf(
                            "ad_type" to com.ixtafen.ad.base.AdType.BANNER.value,
                            "ad_provider" to ad.networkName
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Banner closes only reach the log; only fullscreen types notify a listener.
     */
    override fun onAdClosed(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("广告关闭", ad.type.name, ad.networkName)
        when (ad.type) {
            AdType.INTERSTITIAL -> interstitialListener()?.onAdClose(ad.networkName)
            AdType.SPLASH -> splashListener()?.onAdClose(ad.networkName)
            AdType.VIDEO -> rewardedAd()?.onAdClose(ad.networkName)
            else -> Unit
        }
    }

    /**
     * Load failures are only logged; no listener is told, unlike show failures below.
     */
    override fun onAdFailedToLoad(ad: Ad, e: Exception) {
        AdsConfig.logSystem.logger()?.log("加载失败", ad.type.name, ad.networkName, e.message)
    }

    override fun onAdFailedToShow(ad: Ad, e: Exception) {
        AdsConfig.logSystem.logger()?.log("展示失败", ad.type.name, ad.networkName, e.message)
        when (ad.type) {
            AdType.INTERSTITIAL -> interstitialListener()?.onAdShowFailed(ad.networkName)
            AdType.SPLASH -> splashListener()?.onAdShowFailed(ad.networkName)
            AdType.VIDEO -> rewardedAd()?.onAdShowFailed(ad.networkName)
            else -> Unit
        }
    }

    override fun onAdLoaded(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("广告加载成功", ad.type.name, ad.networkName)
        when (ad.type) {
            AdType.INTERSTITIAL -> interstitialListener()?.onLoaded()
            AdType.SPLASH -> splashListener()?.onLoaded()
            AdType.VIDEO -> rewardedAd()?.onAdLoaded(ad.networkName)
            AdType.BANNER -> {
                // The fill-time event is sent from the scheduler, not inline, and its duration is
                // computed when that task runs.
                BannerHelper.scheduler().schedule(2) {
                    // Whole seconds since the shared timer started, truncated: a start of 10000 ms
                    // and a current time of 13500 ms give 3500 / 1000 = 3.
                    val duration = ((System.currentTimeMillis() - AdViewController.timer.startTime()) / 1000).toInt()
                    if (config.isEventEnabled()) {
                        EwEventSDK.getYifanPlatform().logEvent(
                            application,
                            "ad_counting",
                            mapOf(
                                "target_key" to "ad_fill",
                                "ad_type" to com.ixtafen.ad.base.AdType.BANNER.value,
                                "amount" to duration
                            )
                        )
                    }
                    true
                }
                config.eventTracker()?.onAdLoaded(ad.networkName, com.ixtafen.ad.base.AdType.BANNER)
                // When DefaultBannerView is enabled, a banner load is also counted and reported as
                // shown, since no separate banner show callback is routed.
                if (DefaultBannerView.isEnabled()) {
                    BannerHelper.counter().let {
                        // Read-then-set, not an atomic increment, so it relies on these callbacks
                        // not running concurrently.
                        it.set(it.get() + 1)
                    }
                    config.eventTracker()?.onAdShown(ad.networkName, com.ixtafen.ad.base.AdType.BANNER)
                    if (config.isEventEnabled()) {
                        EwEventSDK.getYifanPlatform().logEvent(
                            application,
                            "ad_show",
                            mapOf(
                                "ad_type" to com.ixtafen.ad.base.AdType.BANNER.value,
                                "ad_provider" to ad.networkName
                            )
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Logging happens before the null check, so a revenue callback without a revenue value is
     * still logged but reaches neither the tracker nor the event SDK.
     */
    override fun onAdRevenue(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("获得广告收益", ad.type.name, ad.networkName)
        val network = ad.networkName
        val revenue = ad.revenue ?: return
        val revenueValue = revenue.value
        val currency = revenue.currencyCode
        // The tracker and the event take the base AdType, so the sdkX type is converted first.
        val adType = toSdkAdType(ad)
        val adUnit = ad.adUnitId
        config.eventTracker()?.onAdRevenuePaid(adType, adUnit, revenueValue, currency, network, ad)

        if (config.isEventEnabled()) {
            EwEventSDK.getYifanPlatform().logEvent(
                application,
                "ad_revenue",
                mapOf(
                    "ad_type" to adType.value,
                    "ad_provider" to network,
                    "revenue" to revenueValue,
                    "ad_currency" to currency
                )
            )
        }
    }

    /**
     * Rewards are forwarded only for VIDEO ads; other types are just logged.
     */
    override fun onAdRewarded(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("获得激励奖励", ad.type.name, ad.networkName)
        if (ad.type == AdType.VIDEO) {
            rewardedAd()?.onAdReward(ad.networkName)
        }
    }

    /**
     * As with closes, banner show events are handled in onAdLoaded rather than here.
     */
    override fun onAdShown(ad: Ad) {
        AdsConfig.logSystem.logger()?.log("广告展示", ad.type.name, ad.networkName)
        when (ad.type) {
            AdType.INTERSTITIAL -> interstitialListener()?.onAdShow(ad.networkName)
            AdType.SPLASH -> splashListener()?.onAdShow(ad.networkName)
            AdType.VIDEO -> rewardedAd()?.onAdShow(ad.networkName)
            else -> Unit
        }
    }

    /**
     * Unlisted sdkX types fall back to NATIVE, so revenue from an unknown type is reported as
     * native.
     */
    private fun toSdkAdType(ad: Ad): com.ixtafen.ad.base.AdType = when (ad.type) {
        AdType.INTERSTITIAL -> com.ixtafen.ad.base.AdType.INTERSTITIAL
        AdType.SPLASH -> com.ixtafen.ad.base.AdType.SPLASH
        AdType.VIDEO -> com.ixtafen.ad.base.AdType.VIDEO
        AdType.BANNER -> com.ixtafen.ad.base.AdType.BANNER
        AdType.NATIVE -> com.ixtafen.ad.base.AdType.NATIVE
        else -> com.ixtafen.ad.base.AdType.NATIVE
    }

    /**
     * Created before the controller, so its init sets up the debug group that initActivity later
     * looks up.
     */
    class Builder: AdPlatformBuilder() {
        private var bannerEnabled: Boolean = false
        private var bannerId: String? = null
        private var splashId: String? = null
        private var networkIds: Map<String, String>? = null
        private var version: String? = null
        private var actions: List<LaunchAction>? = null
        private var callback: ((AppCompatActivity, LaunchAction) -> Unit)? = null
        /**
         * Holds the registered group, so setBanner can add entries without looking it up again.
         */
        private var debugGroup: ItemGroup? = null

        /**
         * Registers a fresh "app_ad_platform" group, then finds it again to keep a reference and
         * adds the entry that opens sdkX's debugger.
         */
        init {
            DebuggerInfoRegistry.registerInfo("app_ad_platform", ItemGroup("SdkX"))
            debugGroup = DebuggerInfoRegistry.findInfo("app_ad_platform")?.apply {
                appendItem(DebugMessage("点击进入广告调试页", valueInfoBuilder = {
                    (DebugFlags.GlobalStoreAccess["curActivity"] as? Activity)
                        ?.let {
                            ads.showDebugger(it)
                        }
                }))
            }
        }

        fun setActionCallback(actionCallBack: (AppCompatActivity, LaunchAction) -> Unit): Builder {
            this.callback = actionCallBack
            return this
        }

        /**
         * Each call appends another BannerID debug entry even when the id is the same.
         */
        fun setBanner(bannerId: String, enabled: Boolean): Builder {
            this.bannerId = bannerId
            bannerEnabled = enabled
            debugGroup?.appendItem(DebugMessage("BannerID", bannerId, true))
            return this
        }

        /**
         * The version is passed to the controller as debugTag, producing the "SdkX--" debug entry.
         */
        fun setVersion(version: String): Builder {
            this.version = version
            return this
        }

        /**
         * Returns this same instance typed as the base, for callers that expect an
         * AdPlatformBuilder.
         */
        fun asBuilderBase(): AdPlatformBuilder {
            return this
        }

        /**
         * Fields still unset at this point reach the controller as null, or false for
         * bannerEnabled.
         */
        override fun build(): AdPlatformBase {
            return SdkxAdController(
                actions,
                callback,
                version,
                bannerId,
                bannerEnabled,
                splashId,
                networkIds
            )
        }

    }

}
