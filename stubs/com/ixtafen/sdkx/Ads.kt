// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx): the ad runtime. Nothing is
// fetched: a load makes its type ready on the main looper unless a test has turned fill off, and
// a show reports shown, revenue, reward (video only) and closed. Callbacks go to adListener and
// to every listener added.
package com.ixtafen.sdkx

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

class Ads internal constructor() {
    /** The single listener slot the ad platform takes. */
    var adListener: AdListener? = null

    /** Test switch: with fill off every load fails. */
    @JvmField
    var fill: Boolean = true

    /** Revenue a shown ad reports, in USD. */
    @JvmField
    var revenuePerShow: Double = 0.001

    val bannerHeight: Int = 50

    private val listeners = CopyOnWriteArrayList<AdListener>()
    private val ready = HashSet<AdType>()
    private val disabled = HashSet<AdType>()
    private val main = Handler(Looper.getMainLooper())

    fun addListener(listener: AdListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    fun disableAd(type: AdType) {
        disabled.add(type)
        ready.remove(type)
    }

    fun isDisabled(type: AdType): Boolean = type in disabled

    fun hasAd(type: AdType): Boolean = type in ready

    fun loadAd(type: AdType) {
        val ad = Ad(type, NETWORK, type.name.lowercase())
        main.post {
            emit { onAdRequest(ad) }
            if (fill && type !in disabled) {
                ready.add(type)
                emit { onAdLoaded(ad) }
            } else {
                emit { onAdFailedToLoad(ad, Exception("no fill")) }
            }
        }
    }

    /** Shows a ready ad; returns false, and reports a failed show, when none is ready. */
    fun showAd(type: AdType): Boolean {
        val ad = Ad(type, NETWORK, type.name.lowercase())
        if (!ready.remove(type)) {
            main.post { emit { onAdFailedToShow(ad, Exception("no ad ready")) } }
            return false
        }
        main.post {
            emit { onAdShown(ad) }
            emit { onAdRevenue(ad.copy(revenue = AdRevenue(revenuePerShow, "USD"))) }
            if (type == AdType.VIDEO) emit { onAdRewarded(ad) }
            emit { onAdClosed(ad) }
        }
        return true
    }

    /** The mediation debugger is part of the real SDK; the stand-in has none to open. */
    fun showDebugger(activity: Activity) {
    }

    private fun emit(call: AdListener.() -> Unit) {
        adListener?.call()
        listeners.forEach { it.call() }
    }

    companion object {
        const val NETWORK = "standin"
    }
}
