/*
 * Opens PaintingActivity the way the app does, from a home button through the first list page of
 * GroupsActivity. It then drives drawing, colouring, undo and redo, saving and reopening. Touches
 * go through AppStart.at and AppStart.touch, and results are read as pixels of the painting view's
 * bitmaps and compared with the canvas colour or the pens' colours. The step and fill checks rely
 * on the first template holding a circle and then a triangle. The last test runs a table of
 * counters through save and counts the broadcasts that carry rate=1.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.fragment.SvgListFragment;
import com.fennolor.learn_to_draw.view.PaintingView;
import com.fennolor.learn_to_draw.view.PenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import app.ads.AppState;
import app.ads.ArtworkRepository;
import app.ads.PrefsHelper2;
import app.ads.RecordEntry;

/**
 * Learning, colouring and saving on PaintingActivity, opened from the lists as the app opens it;
 * the rate prompt's save rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingActivityTest {
    /** Home button, then the list of the first tab. */
    static SvgListFragment openList(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // AppStart.open takes the GroupsActivity that the click started; page 0 of its pager
        // adapter is the first tab's SvgListFragment.
        return (SvgListFragment) AppStart.open(GroupsActivity.class).get().pagerAdapter.getItem(0);
    }

    /** Home button, then the first template of the first tab (svg/animal_1.svg: a circle, then a triangle). */
    static PaintingActivity openTemplate(MainActivity main, int button) {
        // The click goes to the mask view of the first item, which starts PaintingActivity.
        openList(main, button).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        return AppStart.open(PaintingActivity.class).get();
    }

    /** Picks the bucket and fills the circle; returns the point filled. */
    static int[] fillCircle(PaintingActivity painting) {
        // color_pen_5 is the bucket, so a touch at the circle's point fills the closed area around
        // it.
        painting.findViewById(R.id.color_pen_5).performClick();
        PaintingView view = painting.findViewById(R.id.painting_view);
        int[] inCircle = AppStart.at(view, 60, 80);
        AppStart.touch(view, inCircle);
        return inCircle;
    }

    private static void menu(PaintingActivity painting, int id, boolean enabled) {
        // Idles first so the toolbar menu reflects the last action; a disabled item is only
        // checked, never selected.
        AppStart.idle(100);
        MenuItem item = painting.toolbar.getMenu().findItem(id);
        assertEquals(enabled, item.isEnabled());
        if (enabled) painting.onOptionsItemSelected(item);
    }

    @Test
    public void learnDrawsTheStepsThenGoesColouring() throws Exception {
        PaintingActivity painting = openTemplate(AppStart.launch("learn").get(), R.id.home_learn);
        PaintingView view = painting.findViewById(R.id.painting_view);
        TextView next = painting.findViewById(R.id.nextstep);
        int paper = painting.getResources().getColor(R.color.canvas_color);
        int[] circle = AppStart.at(view, 170, 100), triangle = AppStart.at(view, 100, 160);
        next.performClick();
        // Each step animates, so 1100 ms of idle lets it finish: after the first step the circle
        // is drawn and the triangle is still paper.
        AppStart.idle(1100);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertNotEquals(paper, view.getResultBitmap(false).getPixel(circle[0], circle[1]));
        assertEquals(paper, view.getResultBitmap(false).getPixel(triangle[0], triangle[1]));
        // A finger stroke along y 20, from x 20 to 80, leaves ink at 50,20.
        AppStart.touch(view, 20, 20, 40, 20, 60, 20, 80, 20);
        assertNotEquals(paper, view.getResultBitmap(false).getPixel(50, 20));

        // Skipping to the end draws the triangle too and turns next into the go_coloring button;
        // tapping it then hides the button and shows the colour tools with pen 1 picked.
        painting.findViewById(R.id.skip_to_end).performClick();
        AppStart.idle(1100);
        assertNotEquals(paper, view.getResultBitmap(false).getPixel(triangle[0], triangle[1]));
        assertEquals(painting.getString(R.string.go_coloring), next.getText().toString());
        next.performClick();
        AppStart.idle(1100);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(0, ((ViewSwitcher) painting.findViewById(R.id.tools)).getDisplayedChild()); // the colour tools
        assertTrue(((PenView) painting.findViewById(R.id.color_pen_1)).isPicked());
    }

    @Test
    public void leavingWhileTheNextButtonBouncesEndsTheBounce() throws Exception {
        openList(AppStart.launch("bounce").get(), R.id.home_learn).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        ActivityController<PaintingActivity> painting = AppStart.open(PaintingActivity.class);
        // The private handler is read before destroy, so it can still be inspected afterwards.
        Field field = PaintingActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(painting.get());
        painting.pause().stop().destroy();
        AppStart.idle(2500); // a bounce under way at leaving ends
        boolean bouncing = false;
        // Polls 30 times over about three seconds; any pending message with code 5 counts as
        // bouncing.
        for (int i = 0; i < 30; i++, AppStart.idle(100)) bouncing |= handler.hasMessages(5);
        assertFalse(bouncing);
    }

    @Test
    public void colouringPenBucketUndoRedo() throws Exception {
        PaintingActivity painting = openTemplate(AppStart.launch("colour").get(), R.id.home_coloring);
        PaintingView view = painting.findViewById(R.id.painting_view);
        // Undo is disabled before anything is drawn.
        menu(painting, R.id.menu_undo, false);
        AppStart.touch(view, 20, 20, 40, 20, 60, 20, 80, 20);
        // The same bitmap is read throughout, so the later checks see its pixels as undo and redo
        // change them.
        Bitmap colour = view.getColorBitmap();
        // ORing with 0xFF000000 sets alpha to full, so the check compares only colour channels,
        // whatever the stroke pixel's alpha.
        assertEquals(((PenView) painting.findViewById(R.id.color_pen_1)).getColor(), colour.getPixel(50, 20) | 0xFF000000);
        int[] in = fillCircle(painting);
        int bucket = ((PenView) painting.findViewById(R.id.color_pen_5)).getColor();
        assertEquals(bucket, colour.getPixel(in[0], in[1]));

        // A new fill leaves nothing to redo; undo then removes only the fill, making the circle
        // point transparent (0) while the stroke keeps its alpha.
        menu(painting, R.id.menu_redo, false);
        menu(painting, R.id.menu_undo, true);
        assertEquals(0, colour.getPixel(in[0], in[1]));
        assertNotEquals(0, Color.alpha(colour.getPixel(50, 20)));
        // Redo brings the bucket colour back, and after that there is nothing more to redo.
        menu(painting, R.id.menu_redo, true);
        assertEquals(bucket, colour.getPixel(in[0], in[1]));
        menu(painting, R.id.menu_redo, false);
    }

    @Test
    public void saveWritesTheWorkOpensShareAndTheWorkReopens() throws Exception {
        MainActivity main = AppStart.launch("save").get();
        PaintingActivity painting = openTemplate(main, R.id.home_coloring);
        // sId holds the template id that the list passed, and the saved work must point back to
        // it.
        long template = painting.getIntent().getLongExtra("sId", -1);
        int[] in = fillCircle(painting);
        int bucket = ((PenView) painting.findViewById(R.id.color_pen_5)).getColor();
        menu(painting, R.id.menu_save, true);
        // Saving opens ShareActivity, which gets the image path, and finishes the painting screen.
        ShareActivity share = AppStart.open(ShareActivity.class).get();
        assertTrue(painting.isFinishing());

        List<RecordEntry> works = new ArtworkRepository().getAllWorks();
        assertEquals(1, works.size());
        RecordEntry work = works.get(0);
        assertEquals(template, work.getSvgId());
        // All four files of a work must exist and be non-empty; the file path is the assertion
        // message.
        for (String file : new String[]{work.getImgPath(), work.getColorPath(), work.getTrackPath(), work.getChartletPath()}) {
            assertTrue(file, new File(file).length() > 0);
        }
        assertEquals(work.getImgPath(), share.getIntent().getStringExtra("imgPath"));

        // My work opens it by its id; leaving it unchanged just closes it
        main.findViewById(R.id.home_work).performClick();
        MyWorkActivity myWork = AppStart.open(MyWorkActivity.class).get();
        myWork.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        PaintingActivity reopened = AppStart.open(PaintingActivity.class).get();
        // My work opens the saved work by its id under iId, and the filled pixel is restored in
        // its colour bitmap.
        assertEquals((long) work.getId(), reopened.getIntent().getLongExtra("iId", -1));
        assertEquals(bucket, ((PaintingView) reopened.findViewById(R.id.painting_view)).getColorBitmap().getPixel(in[0], in[1]));
        reopened.onBackPressed();
        assertTrue(reopened.isFinishing());
        AppStart.idle(1000);
        // Leaving an unchanged work starts nothing and stores no second work.
        assertNull(AppStart.nextStarted());
        assertEquals(1, new ArtworkRepository().getAllWorks().size());
    }

    private static int rateRequests() {
        int n = 0;
        // Counts broadcasts whose rate extra is 1; the default of -1 keeps other broadcasts out.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) if (i.getIntExtra("rate", -1) == 1) n++;
        return n;
    }

    @Test
    public void savesAskForARatingAt3SavesAnd240sThenOncePerDayTier() throws Exception {
        PaintingActivity painting = openTemplate(AppStart.launch("tiers").get(), R.id.home_coloring);
        // shown before, saves, allTime, allDay, stars -> prompted, shown after
        int[][] cases = {
                {0, 2, 300, 9, 0, 0, 0}, {0, 3, 200, 9, 0, 0, 0}, {0, 3, 240, 9, 0, 1, 1},
                {1, 11, 5, 7, 0, 1, 2}, {2, 11, 5, 7, 0, 0, 2}, {2, 10, 5, 8, 0, 0, 2}, {2, 11, 5, 8, 2, 0, 2},
                {2, 11, 5, 12, 2, 1, 4}, {3, 11, 5, 19, 2, 0, 3}, {4, 11, 5, 65, 4, 0, 4}, {6, 11, 5, 65, 3, 1, 7}};
        for (int[] c : cases) {
            AppState.showRateDialogCount = c[0];
            // saveCount is set one below the table's count, which includes the save made here.
            AppState.saveCount = c[1] - 1;
            AppState.allTime = c[2];
            AppState.allDay = c[3];
            AppState.rateStarCount = c[4];
            int before = rateRequests();
            // For example, {0, 3, 240, 9, 0} prompts and raises the shown count to 1, while 2
            // saves or an allTime of 200 do not; for later prompts the shown count, allDay and
            // stars decide, so {2, 11, 5, 12, 2} prompts and sets the count to 4.
            painting.save(false);
            for (int i = 0; i < 50 && RatePromptTest.lastStarted() == null; i++) ; // the save ends by opening the share screen
            String at = Arrays.toString(c);
            assertEquals(at, c[5], rateRequests() - before);
            assertEquals(at, c[6], AppState.showRateDialogCount);
            // A prompt also stores the new count under ShowRateDialogCount.
            if (c[5] == 1) assertEquals(at, c[6], PrefsHelper2.getInt(painting, "ShowRateDialogCount", 0));
            if (c[0] == 0) assertEquals(at, c[5] == 1 ? c[3] : c[2], AppState.allTime, 30); // from the first prompt on, days count from allDay
        }
        painting.setFlag(16384, false);
    }
}
