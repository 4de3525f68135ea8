/*
 * Robolectric tests of AdManager, BannerHelper and the ad wrappers, run against SDK classes that
 * expose static fill flags and recorded revenues and events. Every test first resets that static
 * state, then drives loading and showing. It runs the main looper with idle so posted callbacks
 * complete before anything is asserted.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.ixtafen.sdkx.AdResult;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;


import static org.robolectric.Shadows.shadowOf;

/** The ad runtime as MyApplication starts it, used the way the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class AdRuntimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static state survives between tests in one process, so the fill flags, the no-ad flag, the
     * close time and the recorded lists are reset here.
     */
    @Before
    public void start() {
        SdkxKt.getAds().fill = true;
        AppLovinSdk.fill = true;
        AppState.noAd = false;
        AppState.lastInterstitialClosedAt = 0;
        Adjust.adRevenues.clear();
        YFDataAgent.events.clear();
        Analytics.initAgent();
    }

    @Test
    public void interstitialLoadsShowsClosesAndPays() {
        AdManager.preloadAd(AdType.INTERSTITIAL);
        // Loading completes through tasks posted to the paused main looper, which idle runs.
        idle();
        assertTrue(AdManager.hasAd(AdType.INTERSTITIAL));
        AdManager.showAd(AdType.INTERSTITIAL);
        idle();
        assertFalse(AdManager.hasAd(AdType.INTERSTITIAL));
        // Closing an interstitial stamps lastInterstitialClosedAt with the current time.
        assertTrue(System.currentTimeMillis() - AppState.lastInterstitialClosedAt < 5000);
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        // The paid event reaches Adjust as 0.001 USD tagged interstitial.
        assertEquals(0.001, revenue.revenue, 1e-9);
        assertEquals("USD", revenue.currency);
        assertEquals("interstitial", revenue.adRevenuePlacement);
        assertTrue(YFDataAgent.events.contains("ad_show"));
        assertTrue(YFDataAgent.events.contains("ad_revenue"));
    }

    @Test
    public void splashOnResumeAndRewardedVideo() {
        AdManager.preloadAd(AdType.SPLASH);
        AdManager.preloadAd(AdType.VIDEO);
        idle();
        AppState.noAd = true;
        AdManager.onAppResumed();
        // With noAd set, resuming the app leaves the loaded splash unshown.
        assertTrue(AdManager.hasAd(AdType.SPLASH));
        AppState.noAd = false;
        AdManager.onAppResumed();
        AdManager.showAd(AdType.VIDEO);
        idle();
        // Once noAd is cleared, the second resume shows the splash and consumes it.
        assertFalse(AdManager.hasAd(AdType.SPLASH));
        assertTrue(YFDataAgent.events.contains("ad_ok"));
        // splash and video closes are not interstitial closes
        assertEquals(0, AppState.lastInterstitialClosedAt);
    }

    @Test
    public void bannerAttachedShownPaidAndReleased() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BannerHelper.init(activity);
        AdViewController banner = BannerHelper.attach(activity, root);
        // The banner wrapper's MaxAdView is attached directly to the given root.
        MaxAdView view = ((MaxBannerAd) banner).adView;
        assertEquals(root, view.getParent());
        idle();
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        assertEquals("max_banner_unit_id", revenue.adRevenueUnit);
        assertEquals("banner", revenue.adRevenuePlacement);
        assertNotEquals(0, AdSizes.banner.getHeight());

        AdManager.destroy();
        // destroy tears down the attached banner and hides its view.
        assertTrue(view.destroyed);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void maxInterstitialTellsItsShowCallerADisplayFailure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AdResult> results = new ArrayList<>();
        // isReady is forced true so that show goes on to display, which fails in this environment.
        new MaxInterstitial(activity, "unit", AdEventListener.instance) {
            @Override
            public boolean isReady() {
                return true;
            }
        }.show(result -> {
            results.add(result);
            // The callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        idle();
        // The display failure reaches the show caller exactly once, as FAIL.
        assertEquals(Collections.singletonList(AdResult.FAIL), results);
    }

    @Test
    public void resumeInterstitialStopsObservingTheAppWhenItsActivityIsDestroyed() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new LifecycleAdObserver(screen.get(), "unit", AdEventListener.instance);
        // Creating the observer registers one process lifecycle observer, and destroying its
        // activity removes it again.
        assertEquals(observers + 1, process.getObserverCount());
        screen.pause().stop().destroy();
        assertEquals(observers, process.getObserverCount());
    }

    @Test
    public void noFill() {
        // With both fill flags off no ad loads, so show and attach must record neither revenue nor
        // a close time.
        SdkxKt.getAds().fill = false;
        AppLovinSdk.fill = false;
        AdManager.preloadAd(AdType.INTERSTITIAL);
        idle();
        assertFalse(AdManager.hasAd(AdType.INTERSTITIAL));
        AdManager.showAd(AdType.INTERSTITIAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BannerHelper.attach(activity, root);
        idle();
        assertEquals(0, AppState.lastInterstitialClosedAt);
        assertTrue(Adjust.adRevenues.isEmpty());
    }

    private static void idle() {
        // Runs the tasks due on the paused main looper so posted callbacks complete.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
