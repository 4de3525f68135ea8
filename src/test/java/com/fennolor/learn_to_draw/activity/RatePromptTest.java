/*
 * Drives the rating prompt end to end on Robolectric. Preset counters make the next save from a
 * painting the one that asks, and the dialog must wait until the home screen resumes. The rate
 * helper lays the dialog window out at a fixed size, touches the middle of a chosen star and
 * presses the rate button, and lastStarted then reads which intent that produced. Five stars must
 * open the store page and two stars a feedback mail. Each choice is stored both in AppState and in
 * preferences, and the later choice overwrites the earlier.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AppState;
import app.ads.PrefsHelper2;

/**
 * Saves ask for a rating on the home screen; the stars are kept and lead to the store or to
 * feedback. Alone in its class: run after another test in the same JVM, the Tasks listener that
 * opens the store page never ran (the Tasks library keeps its main-thread executor in a static).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatePromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the app started last, after its queued work has run. */
    static Intent lastStarted() {
        AppStart.idle(500);
        Intent last = null;
        // Drains every queued start and keeps the last one, so earlier launches such as the home
        // screen or the painting never answer; it returns null if nothing was started.
        for (Intent i; (i = AppStart.nextStarted()) != null; ) last = i;
        return last;
    }

    /** Touches the bar at the given star and taps the rate button. */
    private static void rate(MainActivity main, int stars) {
        View root = main.rateDialog.getWindow().getDecorView(); // laid out as the window shows it
        // The window is made exactly 480 wide and at most 800 high so the bar gets a real width;
        // an unlaid-out view has zero width and the touch maths below would collapse to the
        // padding.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        RatingBar bar = main.rateDialog.findViewById(com.ixtafen.dialog.rate.R.id.ratingBar);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Aims at the centre of star number stars by splitting the inner width into 2·numStars
        // halves and touching half 2·stars−1. On a 400 px inner width with 5 stars, stars=5 gives
        // 400·9/10 = 360 and stars=2 gives 400·3/10 = 120, both measured from the left padding.
        AppStart.touch(bar, bar.getPaddingLeft() + width * (2 * stars - 1) / (2 * bar.getNumStars()), bar.getHeight() / 2);
        assertEquals(stars, bar.getProgress());
        main.rateDialog.findViewById(com.ixtafen.dialog.rate.R.id.btRate).performClick();
    }

    @Test
    public void aThirdSaveAsksOnTheHomeScreenAndTheStarsAreKept() throws Exception {
        // Two earlier saves, so the save below is the third.
        PrefsHelper2.putInt(app, "saveCount", 2);
        PrefsHelper2.putInt(app, "allTime", 300);
        ActivityController<MainActivity> home = AppStart.launch("rate");
        MainActivity main = home.get();
        assertFalse(main.rateDialog.isShowing());
        PaintingActivity painting = PaintingActivityTest.openTemplate(main, R.id.home_coloring);
        // The home screen goes to the background as it would under the painting, so the prompt has
        // to wait for its return.
        home.pause().stop();
        PaintingActivityTest.fillCircle(painting);
        painting.onBackPressed(); // the leave prompt saves
        painting.findViewById(R.id.dialog_positive).performClick();
        // Polls up to fifty times, 100 ms each, for the save to finish the painting screen.
        for (int i = 0; i < 50 && !painting.isFinishing(); i++) AppStart.idle(100);
        assertTrue(painting.isFinishing());
        assertFalse(main.rateDialog.isShowing());

        // Only bringing home back to the front shows the pending prompt.
        home.restart().start().resume();
        assertTrue(main.rateDialog.isShowing());
        rate(main, 5);
        assertEquals("market://details?id=" + app.getPackageName(), lastStarted().getDataString());
        assertEquals(5, AppState.rateStarCount);
        assertEquals(5, PrefsHelper2.getInt(app, "rateStarCount", 0));

        // A second launch without a save; the menu's rate item opens the same dialog on demand.
        main = AppStart.launch("rate-again").get();
        main.findViewById(R.id.menu_rate).performClick();
        rate(main, 2);
        assertEquals("mailto:" + app.getString(R.string.feedback_email), lastStarted().getDataString());
        assertEquals(2, AppState.rateStarCount);
        assertEquals(2, PrefsHelper2.getInt(app, "rateStarCount", 0));
    }
}
