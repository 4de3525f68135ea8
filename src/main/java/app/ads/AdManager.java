/*
 * Static entry points for the screens. hasAd, showAd and preloadAd pass straight to the sdkx ads
 * object. onAppResumed adds the noAd check, destroy clears the banner BannerHelper holds, and
 * getBannerHeight asks the platform stored by AppRuntime.init.
 */
package app.ads;

import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

/**
 * The screens' way to the ads: load, check and show through the sdkx ad runtime.
 */
public final class AdManager {
    private AdManager() {
    }

    public static boolean hasAd(AdType type) {
        return SdkxKt.getAds().hasAd(type);
    }

    public static void showAd(AdType type) {
        SdkxKt.getAds().showAd(type);
    }

    public static void preloadAd(AdType type) {
        SdkxKt.getAds().loadAd(type);
    }

    /** Back in the foreground, the app-open (splash) ad shows when one is ready and ads are on. */
    public static void onAppResumed() {
        // noAd is tested first, so with ads off hasAd is never even asked.
        if (!AppState.noAd && hasAd(AdType.SPLASH)) showAd(AdType.SPLASH);
    }

    /** Releases the banner a screen attached. */
    public static void destroy() {
        if (BannerHelper.attached != null) {
            BannerHelper.attached.destroy();
            // The field is cleared after destroy, so a second call finds null and does nothing.
            BannerHelper.attached = null;
        }
    }

    public static int getBannerHeight() {
        // Needs AppRuntime.init to have run, because both the platform and the application come
        // from there.
        return AppRuntime.platform().getBannerHeight(AppRuntime.application);
    }
}
