/*
 * Passes each ad revenue callback on to the wrapped listener, then reports it to Adjust as an
 * AppLovin MAX revenue event in USD, using the network, ad unit and placement of the underlying
 * MaxAd.
 */
package app.ads

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.WrapAdListener

class AdjustRevenueListener(listener: AdListener): WrapAdListener(listener) {

    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        val originalAd = ad.rawInfo as MaxAd
        // With no revenue on the ad nothing reaches Adjust, though the wrapped listener has
        // already been told.
        var revenue = ad.revenue ?: return
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(revenue.value, "USD")
        adjustAdRevenue.setAdRevenueNetwork(originalAd.networkName)
        adjustAdRevenue.setAdRevenueUnit(originalAd.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(originalAd.placement)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
