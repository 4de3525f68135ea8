/*
 * A callback set that the banner and full-screen views call through AdsConfig.eventTracker().
 * Every method must be implemented except onAdRewarded, which defaults to doing nothing.
 */
package app.ads;

import com.ixtafen.ad.base.AdType;

/**
 * The app's listener on the ad platform (given to AdPlatformBuilder.setAdListener): what each ad
 * kind loads, shows, is clicked, closes, fails and pays. It is also the platform's event tracker.
 */
public interface AdPlatformListener {
    void onAdLoaded(String adPlacement, AdType adType);

    /**
     * Unlike the other callbacks, this one gets no placement. It takes the unit id, price,
     * currency, format and raw ad, and AdViewController passes the network name as the format.
     */
    void onAdRevenuePaid(AdType adType, String adUnitId, double price, String currencyCode, String format, Object raw);

    void onAdShown(String adPlacement, AdType adType);

    void onAdClicked(String adPlacement, AdType adType);

    void onAdClosed(String adPlacement, AdType adType);

    void onAdFailed(String adPlacement, AdType adType);

    default void onAdRewarded(String adPlacement, AdType adType) {
    }
}
