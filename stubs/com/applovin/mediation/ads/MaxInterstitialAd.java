// Stand-in for AppLovin MAX (com.applovin.mediation.ads): an interstitial. Nothing is fetched: a load
// fills on the main looper (unless a test turned AppLovinSdk.fill off); a show of a filled ad reports
// displayed, revenue paid and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    public final String adUnitId;
    private MaxAd loaded;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public void setRequestListener(MaxAdRequestListener listener) { requestListener = listener; }

    public boolean isReady() { return loaded != null; }

    public void loadAd() {
        if (requestListener != null) requestListener.onAdRequestStarted(adUnitId);
        main.post(() -> {
            if (AppLovinSdk.fill) {
                loaded = new MaxAd(MaxAdFormat.INTERSTITIAL, adUnitId, AppLovinSdk.NETWORK, AppLovinSdk.REVENUE);
                if (listener != null) listener.onAdLoaded(loaded);
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            }
        });
    }

    public void showAd() {
        MaxAd ad = loaded;
        loaded = null;
        main.post(() -> {
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(MaxAdFormat.INTERSTITIAL, adUnitId, null, 0), new MaxError(-23, "No ad ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            // Hidden straight after displayed, with no screen shown, unlike the real ad, which
            // reports hidden only when the user closes it.
            listener.onAdHidden(ad);
        });
    }
}
