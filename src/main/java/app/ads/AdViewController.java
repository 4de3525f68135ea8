/*
 * The controller keeps its activity and returns it from getContext. Subclasses implement show,
 * hide, reload and destroy and call the protected hooks. Each hook fetches the listener from
 * AdsConfig on every call and does nothing when none is set. The static timer is one clock shared
 * by every banner.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ixtafen.ad.base.AdType;

/**
 * A banner in an activity. Subclasses report what their banner does through the hooks here, which
 * tell the app's listener (AdsConfig.eventTracker).
 */
public abstract class AdViewController {
    /** When the banners were set up (BannerHelper.init); fill times count from here. */
    public static final Timer timer = new Timer();
    private final Activity activity;

    public AdViewController(Activity activity) {
        this.activity = activity;
    }

    public final Context getContext() {
        return activity;
    }

    public abstract void show(ViewGroup vp, int gravity);

    public abstract void hide(ViewGroup vp);

    public abstract void reload();

    public abstract void destroy();

    /**
     * Every hook reports AdType.BANNER and puts the network string in the placement argument.
     */
    protected void onAdLoaded(String network) {
        AdPlatformListener listener = AdsConfig.INSTANCE.eventTracker();
        if (listener != null) listener.onAdLoaded(network, AdType.BANNER);
    }

    protected void onAdLoadFailed(String network) {
        AdPlatformListener listener = AdsConfig.INSTANCE.eventTracker();
        if (listener != null) listener.onAdFailed(network, AdType.BANNER);
    }

    protected void onAdShow(String network) {
        AdPlatformListener listener = AdsConfig.INSTANCE.eventTracker();
        if (listener != null) listener.onAdShown(network, AdType.BANNER);
    }

    protected void onAdClicked(String network) {
        AdPlatformListener listener = AdsConfig.INSTANCE.eventTracker();
        if (listener != null) listener.onAdClicked(network, AdType.BANNER);
    }

    protected void reportRevenue(String network, double revenue, String currency, String adUnitId, Object ad) {
        AdPlatformListener listener = AdsConfig.INSTANCE.eventTracker();
        // The argument order differs from this method's own. The listener gets type, unit id,
        // revenue, currency, then the network as the format, then the raw ad.
        if (listener != null) listener.onAdRevenuePaid(AdType.BANNER, adUnitId, revenue, currency, network, ad);
    }

    public static final class Timer {
        /**
         * Set when the Timer is created, so startTime is valid even before start is called. start
         * resets it to the current time.
         */
        private long startTime = System.currentTimeMillis();

        public void start() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Epoch milliseconds from System.currentTimeMillis. A fill time is the current time minus
         * this value, e.g. 1500 when the fill came 1.5 s after start.
         */
        public long startTime() {
            return startTime;
        }
    }
}
