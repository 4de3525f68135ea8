/*
 * Wraps one AppLovin MAX interstitial for an ad unit and forwards its load, show, click, revenue,
 * request and failure events to the AdListener. show stores the caller's callback through
 * setCallback and starts the ad; the outcome arrives later through deliverResult, COMPLETE when
 * the ad is hidden and FAIL when display fails. After each close the ad reloads so another is
 * ready. After each load or display failure a reload is scheduled with capped exponential backoff.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixtafen.ads.getExecutor
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdRevenue
import com.ixtafen.sdkx.AdType
import java.util.concurrent.TimeUnit
import kotlin.math.pow

open class MaxInterstitial(val activity: Activity, adUnitId: String, private val listener: AdListener) :
    BaseAd(activity, adUnitId, listener) {
    /**
     * Template for failure and request reports, which have no MaxAd of their own.
     */
    private val ad = Ad(AdType.INTERSTITIAL, "applovinMax", adUnitId)
    val interstitial = MaxInterstitialAd(adUnitId, activity).also { interstitial ->
        interstitial.setRevenueListener { reportRevenue(it) }
        interstitial.setRequestListener { reportRequest(it) }
        interstitial.setListener(object : MaxAdListener {
            // Backoff state shared by every load on this interstitial; reset only by a successful
            // load.
            var retryCount = initialRetryCount()
            override fun onAdLoaded(maxAd: MaxAd) {
                retryCount = initialRetryCount()
                listener.onAdLoaded(maxAd.toAd())
            }

            override fun onAdHidden(maxAd: MaxAd) {
                // Reloads after a close so isReady can turn true again for the next show.
                getHandler().post { reloadInterstitial(interstitial) }
                listener.onAdClosed(maxAd.toAd())

                // Ends the show started by show, whose callback was stored before showAd.
                deliverResult(AdResult.COMPLETE)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                scheduleRetry(error)
                listener.onAdFailedToLoad(ad, Exception("errCode:${error.code} msg:${error.message}"))
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                listener.onAdShown(maxAd.toAd())
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                scheduleRetry(error)
                listener.onAdFailedToShow(
                    this@MaxInterstitial.ad,
                    Exception("errCode:${error.code} msg:${error.message}")
                )
                // Tells the callback stored by show FAIL, since this show attempt has ended with the
                // failure above.
                deliverResult(AdResult.FAIL)
            }

            override fun onAdClicked(maxAd: MaxAd) {
                listener.onAdClicked(maxAd.toAd())
            }

            // Exponential backoff scaled by the error, plus up to two seconds of jitter
            private fun scheduleRetry(error: MaxError) {
                // Example: retryCount 2 under a cap of at least 2 gives 2^2 = 4 s = 4000 ms; with
                // a factor of 1 the delay is 4000 to 5999 ms.
                val interval = TimeUnit.SECONDS.toMillis(
                    2.0.pow(maxRetryExponent().coerceAtMost(retryCount++).toDouble()).toLong()
                ) * error.retryFactor() + (2000 * Math.random()).toLong()
                // Each failure posts its own delayed reload.
                getHandler().postDelayed({ reloadInterstitial(interstitial) }, interval)
            }

            private fun reloadInterstitial(interstitial: MaxInterstitialAd) {
                interstitial.loadAd()
            }
        })
    }

    private fun reportRevenue(ad: MaxAd) {
        // The MaxAd revenue value is reported with the currency fixed as "USD".
        listener.onAdRevenue(ad.toAd().copy(revenue = AdRevenue(ad.revenue, "USD")))
    }

    private fun reportRequest(it: String) {
        listener.onAdRequest(ad.copy(adUnitId = it))
    }

    private fun reloadAd() {
        interstitial.loadAd()
    }

    override fun show(callback: ((AdResult) -> Unit)?) {
        // Without a ready ad the callback fails at once and nothing is stored or shown.
        if (isReady()) {
            setCallback(callback)
            interstitial.showAd()
        } else {
            callback?.invoke(AdResult.FAIL)
        }
    }

    open fun isReady() = interstitial.isReady

    /**
     * Loads on the executor from getExecutor() rather than on the calling thread.
     */
    open fun load() {
        getExecutor().execute { reloadAd() }
    }

}
