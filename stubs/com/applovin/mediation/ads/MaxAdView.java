// Stand-in for AppLovin MAX (com.applovin.mediation.ads): a banner view. Nothing is fetched: a load
// fills on the main looper (unless a test turned AppLovinSdk.fill off) and the filled banner is shown
// and paid for at once; extra parameters are recorded.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final Map<String, Object> extraParameters = new HashMap<>();
    public int loads;
    /**
     * Starts false, though real MAX banners refresh on their own by default.
     */
    public boolean autoRefresh;
    public boolean destroyed;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public void setRequestListener(MaxAdRequestListener listener) { requestListener = listener; }
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { extraParameters.put(key, value); }
    /**
     * Only records the flag: no timer ever reloads this banner, unlike the real view, which
     * fetches a new ad at each refresh interval.
     */
    public void startAutoRefresh() { autoRefresh = true; }
    public void stopAutoRefresh() { autoRefresh = false; }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    public void loadAd() {
        loads++;
        if (requestListener != null) requestListener.onAdRequestStarted(adUnitId);
        main.post(() -> {
            if (listener == null) return;
            if (!AppLovinSdk.fill) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
                return;
            }
            MaxAd ad = new MaxAd(MaxAdFormat.BANNER, adUnitId, AppLovinSdk.NETWORK, AppLovinSdk.REVENUE);
            // a filled banner shows as a plain grey strip
            setBackgroundColor(0xFFBDBDBD);
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }
}
