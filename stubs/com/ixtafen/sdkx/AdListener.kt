// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx): ad callbacks, each with an
// empty default body.
package com.ixtafen.sdkx

interface AdListener {
    fun onAdLoaded(ad: Ad) {}
    fun onAdFailedToLoad(ad: Ad, e: Exception) {}
    fun onAdRequest(ad: Ad) {}
    fun onAdShown(ad: Ad) {}
    fun onAdFailedToShow(ad: Ad, e: Exception) {}
    fun onAdRevenue(ad: Ad) {}
    fun onAdRewarded(ad: Ad) {}
    fun onAdClicked(ad: Ad) {}
    fun onAdClosed(ad: Ad) {}
}

/** Forwards every callback to listener. */
open class WrapAdListener(private val listener: AdListener) : AdListener {
    override fun onAdLoaded(ad: Ad) = listener.onAdLoaded(ad)
    override fun onAdFailedToLoad(ad: Ad, e: Exception) = listener.onAdFailedToLoad(ad, e)
    override fun onAdRequest(ad: Ad) = listener.onAdRequest(ad)
    override fun onAdShown(ad: Ad) = listener.onAdShown(ad)
    override fun onAdFailedToShow(ad: Ad, e: Exception) = listener.onAdFailedToShow(ad, e)
    override fun onAdRevenue(ad: Ad) = listener.onAdRevenue(ad)
    override fun onAdRewarded(ad: Ad) = listener.onAdRewarded(ad)
    override fun onAdClicked(ad: Ad) = listener.onAdClicked(ad)
    override fun onAdClosed(ad: Ad) = listener.onAdClosed(ad)
}
