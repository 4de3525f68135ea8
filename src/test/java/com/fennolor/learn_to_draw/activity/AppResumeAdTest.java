/*
 * Sends the home screen to the background and brings it back through its ActivityController, then
 * checks that a preloaded splash ad was shown on the return.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennolor.learn_to_draw.AppStart;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.ixtafen.sdkx.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdManager;

/** Coming back to the app shows the app-resume (splash) ad, through the process lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AppResumeAdTest {

    @Test
    public void appResumeShowsTheSplashAd() throws Exception {
        ActivityController<MainActivity> home = AppStart.launch("resume-ad");
        // The splash ad is preloaded and given time before leaving, so it is ready when the app
        // comes back.
        AdManager.preloadAd(AdType.SPLASH);
        AppStart.idle(100);
        home.pause().stop();
        AppStart.idle(1000);
        home.restart().start().resume();
        AppStart.idle(100);
        // hasAd turning false means the preloaded ad was used, and the data agent's event list
        // records ad_show.
        assertFalse(AdManager.hasAd(AdType.SPLASH));
        assertTrue(YFDataAgent.events.contains("ad_show"));
    }
}
