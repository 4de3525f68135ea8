/*
 * Base for ads backed by one MAX unit. It holds a main-thread handler that subclasses can reach
 * and a one-shot show callback, and the file adds mappings from MAX ad and error objects to the
 * app's own types. A show stores its callback through setCallback, and deliverResult fires that
 * callback and clears it. AutoRefresh checks remote config on every call to decide whether a
 * banner reloads.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType

/**
 * An ad object over one MAX unit: shows with a result callback and retries failed loads with
 * exponential backoff.
 */
abstract class BaseAd(activity: Activity, val adUnitId: String, listener: AdListener) {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: ((AdResult) -> Unit)? = null

    abstract fun show(callback: ((AdResult) -> Unit)? = null)

    fun getHandler() = handler

    fun initialRetryCount() = 0

    /** Retries wait at most 2^6 s. */
    fun maxRetryExponent() = 6

    fun setCallback(callback: ((AdResult) -> Unit)?) {
        this.callback = callback
    }

    /** Tells the waiting show caller once. */
    fun deliverResult(result: AdResult) {
        callback?.invoke(result)
        // The callback is cleared after the call, so a second result for the same show reaches
        // nobody.
        callback = null
    }
}

fun MaxAd.toAd(): Ad = Ad(
    when (format) {
        MaxAdFormat.INTERSTITIAL -> AdType.INTERSTITIAL
        MaxAdFormat.REWARDED -> AdType.VIDEO
        else -> AdType.BANNER
    }, networkName, adUnitId, rawInfo = this
)

/** No fill waits twice as long before the next try. */
fun MaxError.retryFactor(): Long = if (code == 204) 2 else 1

/** Loads a banner unless the config value named by key turns refreshing off (default: enabled). */
class AutoRefresh(private val key: String, private val enabled: Boolean) {
    fun load(banner: MaxBanner) {
        // Only the exact strings "true" and "false" override the setting; anything else, such as
        // "TRUE" or "", falls back to enabled. A null ad view skips the load.
        if (com.ixtafen.ads.getConfigValue(key).toBooleanStrictOrNull() ?: enabled) banner.getAdView()?.loadAd()
    }
}
