/*
 * One flag, launching, chooses the ad types to request. setEnabled(true) and load both request
 * each of those types that is neither disabled nor already loaded.
 */
package app.ads

import android.app.Activity
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.ads

/**
 * Loads the full-screen ads once the launch flow lets them load; during the launch the splash ad
 * loads too.
 */
object AdLoader {
    private var launching = true

    fun setLaunching(launching: Boolean) {
        this.launching = launching
    }

    fun setEnabled(enabled: Boolean) {
        if (enabled) load(null)
    }

    fun load(activity: Activity?) {
        // While launching is true, the splash ad is added in front of interstitial and video.
        // After setLaunching(false), only those two are requested.
        val types = if (launching) listOf(AdType.SPLASH, AdType.INTERSTITIAL, AdType.VIDEO) else listOf(AdType.INTERSTITIAL, AdType.VIDEO)
        // Skipping types that already hold an ad means repeated calls don't start duplicate loads.
        for (type in types) if (!ads.isDisabled(type) && !ads.hasAd(type)) ads.loadAd(type)
    }
}
