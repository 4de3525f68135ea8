/*
 * Gives the template grid its native-ad hooks: create returns a manager, getAdAt answers per grid
 * position, and click and trackEvent act on a given ad; every lookup yields null.
 */
package app.ads

import android.content.Context

/**
 * Native ads placed in the template grid. No native ad network is set up, so there are none.
 */
class NativeAdManager private constructor() {
    fun interface Condition {
        fun check(): Boolean
    }

    class NativeAd(val image: Image) {
        class Image(val url: String)
    }

    fun getAdAt(position: Int): NativeAd? = null

    fun click(context: Context, ad: NativeAd?): NativeAd? = null

    fun trackEvent(event: String, ad: NativeAd?) {
    }

    companion object {
        fun create(condition: Condition): NativeAdManager? = NativeAdManager()
    }
}
