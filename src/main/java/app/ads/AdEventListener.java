/*
 * Receives the ad SDK's listener callbacks and turns shown, rewarded and revenue events into
 * analytics events. Each reporting callback clears the one shared eventParams map, fills it with a
 * lowercase ad type name, the network name and the static adId, and hands it to
 * Analytics.logEvent. Closing an interstitial records the close time in AppState, and a request
 * defers to the interface's default. The remaining callbacks do nothing.
 */
package app.ads;

import com.ixtafen.sdkx.Ad;
import com.ixtafen.sdkx.AdListener;
import com.ixtafen.sdkx.AdRevenue;
import com.ixtafen.sdkx.AdType;

import java.util.HashMap;

public final class AdEventListener implements AdListener {
    /**
     * Reused by every reporting callback, so after a call it holds only the last logged event's
     * entries.
     */
    public HashMap eventParams = new HashMap<>();

    public static final AdEventListener instance = new AdEventListener();
    /**
     * Companion whose setAdId writes the same static adId field as the static setter.
     */
    public static final AdEventCompanion companion = new AdEventCompanion();
    public static final class AdEventCompanion {
        public final void setAdId(String value) {
            AdEventListener.setAdId(value);
        }

    }

    /**
     * The value set here appears as ad_id in every later ad_show, ad_ok and ad_revenue event; null
     * is sent as unknown.
     */
    public static void setAdId(String value) {
        adId = value;
    }

    /**
     * 广告id，用于埋点记录和上报
     */
    public static String adId;

    @Override public void onAdClicked(Ad ad) {
    }

    @Override public void onAdClosed(Ad ad) {
        switch (ad.getType()) {
            case BANNER:
                break;
            case INTERSTITIAL:
                // Records the close time in epoch milliseconds in shared AppState; other ad types
                // change no state when closed.
                AppState.lastInterstitialClosedAt = System.currentTimeMillis();
                break;
            case VIDEO:
                break;
            case SPLASH:
                break;
            case NATIVE:
                break;
        }
    }

    @Override public void onAdFailedToLoad(Ad ad, Exception e) {
    }

    @Override public void onAdFailedToShow(Ad ad, Exception e) {
    }

    @Override public void onAdLoaded(Ad ad) {
    }

    @Override public void onAdRequest(Ad ad) {
        AdListener.DefaultImpls.onAdRequest(this, ad);
    }

    @Override public void onAdRevenue(Ad ad) {
        AdRevenue data = ad.getRevenue();
        // A revenue callback without revenue data logs nothing.
        if(data == null) return;
        String adType;
        switch (ad.getType()) {
            case BANNER:
                adType = "banner";
                break;
            case INTERSTITIAL:
                adType = "interstitial";
                break;
            case VIDEO:
                adType = "video";
                break;
            case SPLASH:
                adType = "splash";
                break;
            case NATIVE:
                adType = "native";
                break;
            // Unlisted ad types return before the map is cleared, so nothing is logged.
            default:
                return;
        }
        eventParams.clear();
        eventParams.put("ad_type", adType);
        eventParams.put("ad_provider", ad.getNetworkName());
        eventParams.put("revenue", data.getValue());
        eventParams.put("ad_currency", data.getCurrencyCode());
        eventParams.put("ad_id", adId == null ? "unknown" : adId);
        Analytics.logEvent("ad_revenue", eventParams);
    }

    @Override public void onAdRewarded(Ad ad) {
        // Only rewarded video ads log ad_ok; rewards on other ad types are ignored.
        if(ad.getType() == AdType.VIDEO) {
            eventParams.clear();
            eventParams.put("ad_type", "video");
            eventParams.put("ad_provider", ad.getNetworkName());
            eventParams.put("ad_id", adId == null ? "unknown" : adId);
            Analytics.logEvent("ad_ok", eventParams);
        }
    }

    @Override public void onAdShown(Ad ad) {
        String adType;
        switch (ad.getType()) {
            case BANNER:
                adType = "banner";
                break;
            case INTERSTITIAL:
                adType = "interstitial";
                break;
            case VIDEO:
                adType = "video";
                break;
            case SPLASH:
                adType = "splash";
                break;
            case NATIVE:
                adType = "native";
                break;
            default:
                return;
        }
        // Clearing matters here: without it, revenue and ad_currency left by an earlier ad_revenue
        // event would be sent with ad_show.
        eventParams.clear();
        eventParams.put("ad_type", adType);
        eventParams.put("ad_provider", ad.getNetworkName());
        eventParams.put("ad_id", adId == null ? "unknown" : adId);
        Analytics.logEvent("ad_show", eventParams);
    }
}
