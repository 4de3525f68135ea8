/*
 * Static helpers. trackBanner only writes its argument to the debug log. report builds one
 * AdjustAdRevenue from the price, currency, network, unit and ad type, and sends it to Adjust.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

/**
 * Reports paid ad impressions to Adjust, as AdjustRevenueListener does for MAX ads.
 */
public final class AdRevenueReporter {
    private AdRevenueReporter() {
    }

    /** Banner payments carry their raw ad too; it is only logged. */
    public static void trackBanner(Object raw) {
        Log.d("AdRevenue", "banner paid: " + raw);
    }

    public static void report(Context context, double price, String currency, String adUnitId, String adType, String format, String network) {
        // The source string tags every report with the same mediation source, whichever network
        // paid.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        // Price and currency pass through unchanged: a call with 0.0012 and "USD" is recorded as
        // 0.0012 USD.
        adjustAdRevenue.setRevenue(price, currency);
        adjustAdRevenue.setAdRevenueNetwork(network);
        adjustAdRevenue.setAdRevenueUnit(adUnitId);
        // The ad type string is sent in the placement field.
        adjustAdRevenue.setAdRevenuePlacement(adType);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}
