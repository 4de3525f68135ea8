/*
 * init must run before anything else, because other classes read the application and the platform
 * it stores. It lets the platform set itself up, adds the ad event listener, and registers a
 * lifecycle callback that hands each new AppCompatActivity to the platform's launch flow.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtafen.sdkx.SdkxKt;

/**
 * Starts the app's ad runtime on a platform: the platform takes the sdkx ad events, and
 * AdEventListener hears them too (ad logs, interstitial close times). Each screen that is created
 * goes through the platform's launch flow: the first runs the sdkx flow (policy, then ad loading),
 * later ones get their ad views.
 */
public final class AppRuntime {
    public static Application application;
    /**
     * Null until init runs; AdManager.getBannerHeight and AdSizes read it through platform().
     */
    private static AdPlatformBase platform;

    private AppRuntime() {
    }

    public static void init(Application app, AdPlatformBase adPlatform) {
        application = app;
        platform = adPlatform;
        // Runs before the listener is added and before callbacks are registered, so the platform
        // is set up before any sdkx event or activity reaches it.
        adPlatform.onCreate(app);
        SdkxKt.getAds().addListener(AdEventListener.instance);
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Other Activity subclasses skip the launch flow. The Boolean it returns is not
                // used here.
                if (activity instanceof AppCompatActivity) adPlatform.launchFlow((AppCompatActivity) activity);
            }
        });
    }

    public static AdPlatformBase platform() {
        return platform;
    }
}
