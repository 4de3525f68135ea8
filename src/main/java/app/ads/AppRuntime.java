package app.ads;

import android.app.Application;

import com.ixtafen.sdkx.SdkxKt;

/**
 * Starts the app's ad runtime on a platform: the platform takes the sdkx ad events, and
 * AdEventListener hears them too (ad logs, interstitial close times).
 */
public final class AppRuntime {
    public static Application application;
    private static AdPlatformBase platform;

    private AppRuntime() {
    }

    public static void init(Application app, AdPlatformBase adPlatform) {
        application = app;
        platform = adPlatform;
        adPlatform.onCreate(app);
        SdkxKt.getAds().addListener(AdEventListener.instance);
    }

    public static AdPlatformBase platform() {
        return platform;
    }
}
