/*
 * Shared state and event forwarding for a rewarded video ad. A subclass reports lifecycle events
 * through the internal on* methods, and this base passes them to the configured event tracker, to
 * AdScheduler listeners and, when events are enabled, to Yifan logging. onAdShow clears rewarded,
 * onAdReward sets it and onAdClose reads it, so the reward result depends on onAdReward firing
 * between show and close. pendingCallback gets one result and is then cleared; the subclass's
 * finishAd runs after close, load failure and show failure.
 */
package app.ads

import android.app.Activity
import com.ixtafen.ad.base.AdType
import com.ixtafen.event.EwEventSDK

abstract class RewardedAdBase(
    var activity: Activity
) {
    abstract fun finishAd()

    @JvmField
    var loadAttempts = 0

    @JvmField
    var pendingCallback: ((Boolean) -> Unit)? = null

    @JvmField
    var rewarded = false

    /**
     * Fixed at construction; the ad_request amount is counted up to it from
     * AdViewController.timer, and the ad_fill amount is counted from it to the scheduled run, both
     * in whole seconds.
     */
    private val startTime = System.currentTimeMillis()

    init {
        // The event is logged from BannerHelper's scheduler, not inline; e.g. 12500 ms between
        // timer start and construction gives amount 12.
        BannerHelper.scheduler().schedule(0x10, {
            if (AdPlatformBase.config.isEventEnabled()) {
                EwEventSDK.getYifanPlatform()
                    .logEvent(
                        activity, "ad_counting", mapOf(
                            "target_key" to "ad_request",
                            "ad_type" to AdType.VIDEO.value,
                            "amount" to ((startTime - AdViewController.timer.startTime()) / 1000).toInt()
                        )
                    )
            }
            true
        })
    }

    internal fun onAdClicked(adProvider: String?) {
        val config = AdPlatformBase.config
        config.eventTracker()?.onAdClicked(adProvider, AdType.VIDEO)
        if (config.isEventEnabled()) {
            EwEventSDK.getYifanPlatform().logEvent(
                activity, "ad_click",
                mapOf("ad_type" to AdType.VIDEO.value, "ad_provider" to (adProvider ?: "unknown"))
            )
        }
    }


    /**
     * rewarded is read before being cleared, so the callback, the listeners and the ad_ok or
     * ad_cancel event all see the same result. Clearing the callback stops a second close from
     * invoking it again.
     */
    internal fun onAdClose(adProvider: String?) {
        val reward = rewarded

        pendingCallback?.invoke(reward)
        pendingCallback = null

        AdScheduler.notifyListeners(BannerHelper.loadDispatcher()) {
            onAdClosed(AdType.VIDEO, reward)
        }
        rewarded = false

        val config = AdPlatformBase.config
        if (config.isEventEnabled()) {
            val provider = adProvider ?: "unknown"
            if (reward) {
                EwEventSDK.getYifanPlatform().logEvent(
                    activity, "ad_ok",
                    mapOf("ad_type" to AdType.VIDEO.value, "ad_provider" to provider)
                )
            } else {
                EwEventSDK.getYifanPlatform().logEvent(
                    activity, "ad_cancel",
                    mapOf("ad_type" to AdType.VIDEO.value, "ad_provider" to provider)
                )
            }
        }
        config.eventTracker()?.onAdClosed(adProvider, AdType.VIDEO)
        finishAd()
    }

    /**
     * Only finishes the ad; it neither logs an event nor invokes pendingCallback.
     */
    internal fun onAdLoadFailed(adProvider: String?) {
        finishAd()
    }

    /**
     * The ad_fill amount is taken when the scheduled task runs, not when this method is called. A
     * successful load resets loadAttempts to 0.
     */
    internal fun onAdLoaded(adProvider: String?) {
        BannerHelper.scheduler().schedule(32, {
            val amount = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            if (AdPlatformBase.config.isEventEnabled()) {
                EwEventSDK.getYifanPlatform()
                    .logEvent(
                        activity, "ad_counting", mapOf(
                            "target_key" to "ad_fill",
                            "ad_type" to AdType.VIDEO.value,
                            "amount" to amount
                        )
                    )
            }
            true
        })

        AdScheduler.notifyListeners(BannerHelper.loadDispatcher()) {
            onAdReady(AdType.VIDEO)
        }

        AdPlatformBase.config.eventTracker()
            ?.onAdLoaded(adProvider, AdType.VIDEO)
        loadAttempts = 0
    }

    /**
     * Bumps BannerHelper's shared counter by one and marks the reward, so the next onAdClose
     * reports ad_ok and passes true to the callback.
     */
    internal fun onAdReward(adProvider: String?) {
        AdPlatformBase.config.eventTracker()
            ?.onAdRewarded(adProvider, AdType.VIDEO)
        val counter = BannerHelper.counter()
        counter.set(counter.get() + 1)
        rewarded = true
    }

    /**
     * Clears any reward left from an earlier show, so this close reports ad_cancel unless
     * onAdReward fires first.
     */
    internal fun onAdShow(adProvider: String?) {
        rewarded = false
        val config = AdPlatformBase.config
        config.eventTracker()?.onAdShown(adProvider, AdType.VIDEO)

        if (config.isEventEnabled()) {
            EwEventSDK.getYifanPlatform().logEvent(
                activity, "ad_show",
                mapOf("ad_type" to AdType.VIDEO.value, "ad_provider" to (adProvider ?: "unknown"))
            )
        }

    }

    /**
     * The caller gets false at once, before finishAd, and the callback is cleared so it cannot
     * fire twice.
     */
    internal fun onAdShowFailed(adProvider: String?) {
        pendingCallback?.invoke(false)
        pendingCallback = null
        finishAd()
        if (AdPlatformBase.config.isEventEnabled()) {
            EwEventSDK.getYifanPlatform().logEvent(
                activity, "ad_error",
                mapOf("ad_type" to AdType.VIDEO.value, "ad_provider" to (adProvider ?: "unknown"))
            )
        }
    }
}
