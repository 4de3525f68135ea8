/*
 * Checks that every screen rebuilt by recreate while AppState.restarted is false, as after a
 * process restart, starts CartoonStartActivity and finishes itself. The five screens are first
 * reached through real taps (home, a template group, a painting, My work) plus a share screen
 * built on a saved image. That way each restore happens with the extras the screen normally gets.
 * The flag works as a one-shot: when it is set, a recreated home screen stays and clears it
 * instead of bouncing to the splash.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.fragment.SvgListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.ads.AppState;
import app.ads.BitmapSaver;

/** A screen Android recreates from its saved state sends the app back through the splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoreTest {
    @Test
    public void eachScreenRestoredRelaunchesTheSplashAndFinishes() throws Exception {
        ActivityController<MainActivity> home = AppStart.launch("restore");
        home.get().findViewById(R.id.home_learn).performClick();
        ActivityController<GroupsActivity> groups = AppStart.open(GroupsActivity.class);
        ((SvgListFragment) groups.get().pagerAdapter.getItem(0)).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        ActivityController<PaintingActivity> painting = AppStart.open(PaintingActivity.class);
        home.get().findViewById(R.id.home_work).performClick();
        ActivityController<MyWorkActivity> myWork = AppStart.open(MyWorkActivity.class);
        String png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "work.png").getPath();
        // ShareActivity needs a real image at imgPath; a blank 8×8 bitmap is enough.
        BitmapSaver.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), png);
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("imgPath", png)).setup();

        List<ActivityController<? extends BaseActivity>> screens = Arrays.asList(home, groups, painting, myWork, share);
        for (ActivityController<? extends BaseActivity> screen : screens) {
            while (AppStart.nextStarted() != null) ;
            AppState.restarted = false; // a new process
            screen.recreate();
            String name = screen.get().getClass().getSimpleName();
            Intent splash = AppStart.nextStarted();
            // A missing start yields null rather than a NullPointerException, so the failure
            // message still names the screen.
            assertEquals(name, CartoonStartActivity.class.getName(), splash == null ? null : splash.getComponent().getClassName());
            assertTrue(name, screen.get().isFinishing());
        }

        // the home screen the splash opens after a restore is not sent back again
        AppState.restarted = true;
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.recreate();
        // With the flag set the recreate starts nothing, the screen stays open, and the flag is
        // reset for the next restart.
        assertNull(AppStart.nextStarted());
        assertFalse(again.get().isFinishing());
        assertFalse(AppState.restarted);
    }
}
