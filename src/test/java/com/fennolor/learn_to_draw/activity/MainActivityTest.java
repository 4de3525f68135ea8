/*
 * Starts the home screen through AppStart and checks what its actions leave behind. These are
 * started intents and their extras, the events recorded by the analytics and attribution event
 * lists, colours back in ColorDao, counters in PrefsHelper2, and the ad state in AdManager and
 * AppState. Time-based rules are driven by writing stored timestamps relative to now, or by idling
 * the looper with AppStart.idle. The exit test traps System.exit with a temporary SecurityManager,
 * so the JVM survives and the exit status can be read.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adjust.sdk.Adjust;
import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixtafen.sdkx.AdType;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

import app.ads.AdManager;
import app.ads.AppState;
import app.ads.ColorDao;
import app.ads.ColorItem;
import app.ads.MaxBannerAd;
import app.ads.PrefsHelper2;

/** The home screen - its buttons, drawer, counters, banner, ads and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buttonsOpenTheirScreensAndTheBannerSitsAtTheBottom() throws Exception {
        MainActivity main = AppStart.launch("home").get();
        View banner = ((MaxBannerAd) main.bannerAd).adView;
        assertEquals(main.findViewById(R.id.root), banner.getParent());
        // The banner view is a direct child of the root ConstraintLayout, with its bottom tied to
        // the parent.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, ((ConstraintLayout.LayoutParams) banner.getLayoutParams()).bottomToBottom);

        main.findViewById(R.id.home_learn).performClick();
        Intent learn = AppStart.nextStarted();
        assertEquals(GroupsActivity.class.getName(), learn.getComponent().getClassName());
        // Each default here is the opposite of the expected value, so each check also fails when
        // the extra is missing.
        assertFalse(learn.getBooleanExtra("colorMode", true));
        main.findViewById(R.id.home_coloring).performClick();
        assertTrue(AppStart.nextStarted().getBooleanExtra("colorMode", false));
        main.findViewById(R.id.home_work).performClick();
        assertEquals(MyWorkActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        // The three clicks must be the last three analytics events, in click order.
        assertEquals(Arrays.asList("main_learn", "main_coloring", "main_my_work"), MobclickAgent.events.subList(MobclickAgent.events.size() - 3, MobclickAgent.events.size()));
    }

    @Test
    public void drawerItemsDoTheirJobs() throws Exception {
        MainActivity main = AppStart.launch("drawer").get();
        // reset colours: the confirm dialog puts the colouring palette back
        ColorItem first = new ColorDao().getColorList(1).get(0);
        // The first colouring colour is changed first, so the reset has something to undo.
        new ColorDao().updateColor(1, first.getId(), 0xFF123456);
        main.findViewById(R.id.menu_reset).performClick();
        // The reset happens only through the dialog's positive button; afterwards the first colour
        // equals colors2[0] again.
        main.findViewById(R.id.dialog_positive).performClick();
        assertEquals(app.getResources().getIntArray(R.array.colors2)[0], new ColorDao().getColorList(1).get(0).getColor());

        main.findViewById(R.id.menu_rate).performClick();
        assertTrue(main.rateDialog.isShowing());
        main.rateDialog.dismiss();

        // feedback opens the feedback window: FeedbackTest, with its local server

        // policy and terms open in a browser
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.sdkX_policy_url)));
        // The test package manager has no browser, so a minimal ResolveInfo is registered for both
        // the policy and the terms VIEW intents to give them a handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.sdkX_terms_url))), browser);
        main.findViewById(R.id.menu_policy).performClick();
        assertEquals(app.getString(R.string.sdkX_policy_url), AppStart.nextStarted().getDataString());
        main.findViewById(R.id.menu_terms).performClick();
        assertEquals(app.getString(R.string.sdkX_terms_url), AppStart.nextStarted().getDataString());
    }

    @Test
    public void launchesCountOneDayPer24Hours() throws Exception {
        long now = System.currentTimeMillis();
        PrefsHelper2.putInt(app, "allDay", 3);
        // A first launch of the day 20 hours ago is still inside the 24-hour window, so allDay
        // stays at 3.
        PrefsHelper2.putLong(app, "firstLogOnDay", now - 20 * 3600_000L);
        AppStart.launch("counter-20h");
        assertEquals(3, PrefsHelper2.getInt(app, "allDay", 0));

        // At 30 hours the window has passed: allDay goes from 3 to 4, and firstLogOnDay moves to
        // the new launch time, no earlier than now.
        PrefsHelper2.putLong(app, "firstLogOnDay", now - 30 * 3600_000L);
        AppStart.launch("counter-30h");
        assertEquals(4, PrefsHelper2.getInt(app, "allDay", 0));
        assertTrue(PrefsHelper2.getLong(app, "firstLogOnDay", 0) >= now);
    }

    @Test
    public void returnInterstitialAfterItsIntervalOnly() throws Exception {
        ActivityController<MainActivity> home = AppStart.launch("return-ad");
        // the remote value has loaded, so the home screen stops waiting for it
        FirebaseRemoteConfig.getInstance().putFetched("list_ad_max_count", "3");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // An interstitial is preloaded and given 100 ms before the round trip, so one is ready.
        AdManager.preloadAd(AdType.INTERSTITIAL);
        AppStart.idle(100);

        home.get().findViewById(R.id.home_learn).performClick();
        // Clicking learn and then pausing, stopping and resuming the home screen plays out a
        // return from the learn screen.
        home.pause().stop().restart().start().resume();
        AppStart.idle(1500);
        assertFalse(AdManager.hasAd(AdType.INTERSTITIAL));
        // The close time is recorded when the ad closes, within five seconds of now.
        long closed = AppState.lastInterstitialClosedAt;
        assertTrue(System.currentTimeMillis() - closed < 5000);
        assertTrue(Adjust.events.contains(app.getString(R.string.adjust_interstitial)));

        // back again at once: the interval has not passed
        AdManager.preloadAd(AdType.INTERSTITIAL);
        home.pause().stop().restart().start().resume();
        AppStart.idle(1500);
        assertTrue(AdManager.hasAd(AdType.INTERSTITIAL));
        // With the interval not yet passed, the ad stays loaded and the close time is unchanged.
        assertEquals(closed, AppState.lastInterstitialClosedAt);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = AppStart.launch("exit").get();
        main.onBackPressed();
        // The first back only shows the exit_confirm toast and leaves the activity running.
        assertEquals(app.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkExit throws ExitTrapped, so System.exit hands control back to the test along with
        // its status; checkPermission allows everything else, including putting the old manager
        // back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // Reached only if the second back did not call System.exit.
            throw new AssertionError("no exit");
        } catch (ExitTrapped exit) {
            assertEquals(0, exit.status);
        } finally {
            // The previous manager is restored whatever happened, so no later code runs under the
            // trap.
            System.setSecurityManager(before);
        }
        // The second back also finishes the activity.
        assertTrue(main.isFinishing());
    }

    /**
     * Unchecked, so it passes out of System.exit and onBackPressed without throws clauses,
     * carrying the status for the assertion.
     */
    private static final class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
