/*
 * Wraps one AppLovin MAX adaptive banner view for an ad unit and forwards its load, click,
 * revenue, request and failure events to the AdListener. show attaches the view to an activity's
 * content on the UI thread, creating and loading it when absent. refresh reloads it directly or
 * through AutoRefresh when a refresh key was given. Load and display failures queue one delayed
 * refresh on the handler with capped exponential backoff. destroy either hides the view for reuse
 * in single-activity mode or tears it down so the next show builds a new one.
 */
package app.ads

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.ixtafen.ads.currentActivity
import com.ixtafen.ads.getConfigValue
import com.ixtafen.ads.log
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdRevenue
import com.ixtafen.sdkx.AdType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow

class MaxBanner(
    activity: Activity,
    adUnitId: String,
    refreshKey: String?,
    refreshFlag: Boolean,
    private val listener: AdListener
) : BaseAd(activity, adUnitId, listener) {

    private val activity: Activity = activity
    /**
     * In single-activity mode the view is built eagerly against the constructor's activity and
     * reused, instead of following currentActivity().
     */
    val singleActivity: Boolean = getConfigValue("sdkX_single_activity").toBoolean()
    /**
     * Without a refresh key, refresh falls back to a plain loadAd on the view.
     */
    private var refresher = if (refreshKey == null) null else AutoRefresh(refreshKey, refreshFlag)
    private val ad = Ad(AdType.BANNER, "applovinMax", adUnitId)
    /**
     * Mirrors the latest created view for getAdView; destroy clears it before the UI-thread
     * teardown runs.
     */
    private val adViewRef = AtomicReference<MaxAdView?>()

    // Created before the gravity below is set, so the first view starts with gravity 0
    private var maxAdView: MaxAdView? = if (singleActivity) createView() else null
    private var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    private var loaded: Boolean = false
    val isLoaded: Boolean get() = loaded
    val canShow: Boolean get() = true

    private var retryTask: Runnable? = null
    override fun show(callback: ((AdResult) -> Unit)?) {
        if (canShow) {
            // Gravity is read here, before posting, so the UI runnable applies the value current
            // at call time.
            val activity1 = if (singleActivity) activity else currentActivity()
            val newGravity = gravity
            activity1.runOnUiThread {
                var view = maxAdView
                // A view missing after destroyView, or never built, is created and its first load
                // requested here.
                if (view == null) {
                    view = createView()
                    maxAdView = view
                    refresh()
                }
                val param = view.layoutParams as FrameLayout.LayoutParams
                // Attaching only when parentless keeps repeated show calls from adding the same
                // view twice.
                if (view.parent == null) {
                    param.gravity = newGravity
                    activity1.addContentView(view, param)
                    view.bringToFront()
                    "banner attach".log()
                }
                // An already attached view keeps old params until reassigned; setting layoutParams
                // again makes the new gravity take effect.
                if (param.gravity != newGravity) {
                    param.gravity = newGravity
                    view.layoutParams = param
                }
                view.visibility = View.VISIBLE
                view.bringToFront()
                view.startAutoRefresh()
            }
            // Reported right after posting, before the UI runnable has attached or shown the view.
            callback?.invoke(AdResult.COMPLETE)
        } else {
            callback?.invoke(AdResult.FAIL)
        }
    }

    /**
     * Each new view starts unloaded; loaded becomes true only from its own onAdLoaded.
     */
    fun createView(activity: Activity = currentActivity()): MaxAdView {
        loaded = false
        val maxAdView = MaxAdView(ad.adUnitId, activity).apply {
            setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    AppLovinSdkUtils.dpToPx(
                        activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).height
                    )
                ).apply {
                    // Copies the gravity held at creation; show corrects it later if the value has
                    // changed.
                    gravity = this@MaxBanner.gravity
                })
            setExtraParameter("adaptive_banner", "true")
            setRevenueListener { reportShown(it) }
            setRequestListener { reportRequest(it) }
        }
        // The same handler carries the retry runnables that destroyView later removes.
        val handler = getHandler()
        maxAdView.setListener(object : MaxAdViewAdListener {
            // Backoff state lives in this listener, so a newly created view starts again from
            // initialRetryCount().
            var retryCount = initialRetryCount()

            // Exponential backoff scaled by the error, plus up to two seconds of jitter
            private fun scheduleRetry(error: MaxError) {
                // Example: retryCount 3 under a cap of at least 3 gives 2^3 = 8 s = 8000 ms; with
                // a factor of 1 the delay is 8000 to 9999 ms. retryCount grows on each failure.
                val interval = TimeUnit.SECONDS.toMillis(
                    2.0.pow(maxRetryExponent().coerceAtMost(retryCount++).toDouble()).toLong()
                ) * error.retryFactor() + (2000 * Math.random()).toLong()
                // Removing the earlier runnable keeps at most one pending retry per banner.
                retryTask?.let {
                    handler.removeCallbacks(it)
                }
                retryTask = Runnable {
                    refresh()
                    // Cleared after running, so destroyView finds no stale runnable to cancel.
                    retryTask = null
                }.also {
                    handler.postDelayed(it, interval)
                }
            }

            override fun onAdExpanded(ad: MaxAd) {
            }

            override fun onAdCollapsed(ad: MaxAd) {
            }

            override fun onAdLoaded(maxAd: MaxAd) {
                // A successful load resets the backoff, so the next failure waits the shortest
                // interval again.
                retryCount = initialRetryCount()
                loaded = true
                listener.onAdLoaded(maxAd.toAd())
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
            }

            override fun onAdHidden(maxAd: MaxAd) {
                // Posted rather than called inline, so the reload runs after this SDK callback
                // returns.
                handler.post { refresh() }
                listener.onAdClosed(maxAd.toAd())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                scheduleRetry(error)
                listener.onAdFailedToLoad(this@MaxBanner.ad, Exception("errCode:${error.code} msg:${error.message}"))
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                scheduleRetry(error)
                listener.onAdFailedToShow(
                    this@MaxBanner.ad,
                    Exception("errCode:${error.code} msg:${error.message}")
                )
            }

            override fun onAdClicked(maxAd: MaxAd) {
                listener.onAdClicked(maxAd.toAd())
            }
        })
        adViewRef.set(maxAdView)
        return maxAdView
    }

    private fun reportShown(ad: MaxAd) {
        listener.onAdShown(ad.toAd())
        listener.onAdRevenue(ad.toAd().copy(revenue = AdRevenue(ad.revenue, "USD")))
    }

    private fun reportRequest(it: String) {
        listener.onAdRequest(ad.copy(adUnitId = it))
    }

    /**
     * Does nothing when no view exists, such as after destroyView.
     */
    fun refresh() {
        val banner = maxAdView
        if (banner != null) {
            val refresher = refresher
            if (refresher == null) {
                banner.loadAd()
            } else {
                refresher.load(this)
            }
        }
    }

    fun setGravity(gravity: Int) {
        // Adds both centering bits to the caller's value, so TOP becomes TOP or CENTER.
        val newGravity = gravity or Gravity.CENTER
        val changed = newGravity != this.gravity
        this.gravity = newGravity
        // The callback applies the gravity directly only when it changed and show answered FAIL.
        show { if (changed) if (AdResult.FAIL == it) if (maxAdView != null) activity.runOnUiThread { applyGravity() } }
    }

    private fun applyGravity() {
        val layoutParams = maxAdView!!.getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
        maxAdView!!.layoutParams = layoutParams
    }

    fun getAdView(): MaxAdView? = adViewRef.get()

    /**
     * Keeps the view and its parent so a later show only has to make it visible again.
     */
    private fun hideBanner() {
        if (maxAdView != null) {
            maxAdView!!.visibility = View.GONE
            maxAdView!!.stopAutoRefresh()
        }
    }

    /**
     * Single-activity mode hides the view for reuse; otherwise the view is removed and dropped,
     * and nothing happens when no view exists.
     */
    fun destroy() {
        if (singleActivity) activity.runOnUiThread { hideBanner() }
        else if (maxAdView != null) {
            adViewRef.set(null)
            activity.runOnUiThread { destroyView() }
        }
    }

    /**
     * Cancels the pending retry first, so a queued refresh cannot run after teardown.
     */
    private fun destroyView() {
        val pendingRetry = retryTask
        if (pendingRetry != null) {
            getHandler().removeCallbacks(pendingRetry)
            retryTask = null
        }
        val maxAdView = maxAdView
        if (maxAdView != null) {
            maxAdView.stopAutoRefresh()

            (maxAdView.parent as ViewGroup?)?.let {
                it.removeView(this.maxAdView)
            }
            // Detaching the listeners stops the SDK from reporting events to this banner's
            // AdListener after removal.
            maxAdView.setListener(null)
            maxAdView.setRevenueListener(null)
        }
        // Nulling the field makes the next show create, attach and load a fresh view.
        this.maxAdView = null
    }
}
