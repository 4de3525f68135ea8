package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Arrays;

import app.ads.AppState;
import app.ads.PrefsHelper2;

/** J4: saves ask for a rating on the home screen; the stars are kept and lead to the store or to feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatePromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the app started last, after its queued work has run. */
    private static Intent lastStarted() {
        AppStart.idle(500);
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** Touches the bar at the given star and taps the rate button. */
    private static void rate(MainActivity main, int stars) {
        View root = main.rateDialog.getWindow().getDecorView(); // laid out as the window shows it
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        RatingBar bar = main.rateDialog.findViewById(com.ixtafen.dialog.rate.R.id.ratingBar);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        PaintingActivityTest.touch(bar, bar.getPaddingLeft() + width * (2 * stars - 1) / (2 * bar.getNumStars()), bar.getHeight() / 2);
        assertEquals(stars, bar.getProgress());
        main.rateDialog.findViewById(com.ixtafen.dialog.rate.R.id.btRate).performClick();
    }

    @Test
    public void aThirdSaveAsksOnTheHomeScreenAndTheStarsAreKept() throws Exception {
        PrefsHelper2.putInt(app, "saveCount", 2);
        PrefsHelper2.putInt(app, "allTime", 300);
        ActivityController<MainActivity> home = AppStart.launch("rate");
        MainActivity main = home.get();
        assertFalse(main.rateDialog.isShowing());
        PaintingActivity painting = PaintingActivityTest.openTemplate(main, R.id.home_coloring);
        home.pause().stop();
        PaintingActivityTest.fillCircle(painting);
        painting.onBackPressed(); // the leave prompt saves
        painting.findViewById(R.id.dialog_positive).performClick();
        for (int i = 0; i < 50 && !painting.isFinishing(); i++) AppStart.idle(100);
        assertTrue(painting.isFinishing());
        assertFalse(main.rateDialog.isShowing());

        home.restart().start().resume();
        assertTrue(main.rateDialog.isShowing());
        rate(main, 5);
        assertEquals("market://details?id=" + app.getPackageName(), lastStarted().getDataString());
        assertEquals(5, AppState.rateStarCount);
        assertEquals(5, PrefsHelper2.getInt(app, "rateStarCount", 0));

        main = AppStart.launch("rate-again").get();
        main.findViewById(R.id.menu_rate).performClick();
        rate(main, 2);
        assertEquals("mailto:" + app.getString(R.string.feedback_email), lastStarted().getDataString());
        assertEquals(2, AppState.rateStarCount);
        assertEquals(2, PrefsHelper2.getInt(app, "rateStarCount", 0));
    }

    private int rateRequests() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (i.getIntExtra("rate", -1) == 1) n++;
        return n;
    }

    @Test
    public void theFirstPromptWaitsFor3SavesAnd240sThenOneTierPerDayCount() throws Exception {
        PaintingActivity painting = PaintingActivityTest.openTemplate(AppStart.launch("tiers").get(), R.id.home_coloring);
        // shown before, saves, allTime, allDay, stars -> prompted, shown after
        int[][] cases = {
                {0, 2, 300, 9, 0, 0, 0}, {0, 3, 230, 9, 0, 0, 0}, {0, 3, 240, 9, 0, 1, 1},
                {1, 11, 5, 7, 0, 1, 2}, {2, 11, 5, 7, 0, 0, 2}, {2, 10, 5, 8, 0, 0, 2}, {2, 11, 5, 8, 2, 0, 2},
                {2, 11, 5, 12, 2, 1, 4}, {3, 11, 5, 19, 2, 0, 3}, {4, 11, 5, 65, 4, 0, 4}, {6, 11, 5, 65, 3, 1, 7}};
        for (int[] c : cases) {
            AppState.showRateDialogCount = c[0];
            AppState.saveCount = c[1] - 1;
            AppState.allTime = c[2];
            AppState.allDay = c[3];
            AppState.rateStarCount = c[4];
            int before = rateRequests();
            painting.save(false);
            for (int i = 0; i < 50 && lastStarted() == null; i++) ; // the save ends by opening the share screen
            String at = Arrays.toString(c);
            assertEquals(at, c[5], rateRequests() - before);
            assertEquals(at, c[6], AppState.showRateDialogCount);
            if (c[5] == 1) assertEquals(at, c[6], PrefsHelper2.getInt(app, "ShowRateDialogCount", 0));
            if (c[0] == 0) assertEquals(at, c[5] == 1 ? c[3] : c[2], AppState.allTime, 5); // from the first prompt on, days count from allDay
        }
        painting.setFlag(16384, false);
    }
}
