/*
 * Reports ad revenue from Chartboost Helium impressions to Adjust. Loading the class first calls
 * Lib.EwEventSDK.require(). Each onAdRevenuePaid call notifies AdRevenueLogger, then builds an
 * AdjustAdRevenue from the impression's ILRD JSON and tracks it.
 */
package app.ads;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.chartboost.heliumsdk.HeliumImpressionData;
import com.ixtafen.proxy.util.Lib;

import org.json.JSONObject;

public final class HeliumAdRevenueTracker {
      public static final HeliumAdRevenueTracker INSTANCE = new HeliumAdRevenueTracker();

      static {
         Lib.EwEventSDK.require();
      }

      public static final void onAdRevenuePaid(HeliumImpressionData impressionData) {
         AdRevenueLogger.INSTANCE.onAdRevenue();
         // AdRevenueLogger has already been notified at this point, even when the data is null or
         // the revenue is rejected below.
         if (impressionData == null) {
            return;
         }

         AdjustAdRevenue adRevenue = new AdjustAdRevenue("helium_chartboost_sdk");

         JSONObject ilrdInfo = impressionData.getIlrdInfo();
      // A missing or unparseable ad_revenue becomes -1.0 and is rejected next. A revenue of zero
      // still passes and is tracked.
      double revenue = ilrdInfo.optDouble("ad_revenue", -1.0);
        if (revenue <0){
          return;
        }
      String currency = ilrdInfo.optString("currency_type", "USD");
         adRevenue.setRevenue(revenue, currency);
          String network=ilrdInfo.optString("network_name", "unknown");
         adRevenue.setAdRevenueNetwork(network);
         adRevenue.setAdRevenueUnit(ilrdInfo.optString("placement_name", "unknown"));
         // The line item name is sent as the placement, and the placement name is sent as the
         // unit.
         adRevenue.setAdRevenuePlacement(ilrdInfo.optString("line_item_name", "unknown"));

         Adjust.trackAdRevenue(adRevenue);
      }
}
