/*
 * Seeds two categories and three templates before each test, then works the list, My work and
 * share screens through their own views. Each test checks the intents, dialogs, toasts and storage
 * those screens produce. savedWork writes a small PNG and records it as a work of the seeded
 * template; that is what makes a template show a prior work and what My work lists. Tests read
 * started intents from the activity shadows and drain the main looper, so adapters have bound
 * their rows before view holders are looked up.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.fragment.SvgListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.ArtworkRepository;
import app.ads.BitmapSaver;
import app.ads.CategoryDao;
import app.ads.CategoryEntity;
import app.ads.RecordEntry;
import app.ads.SvgEntity;
import app.ads.TemplateRepository;

/**
 * The template lists, My work and the share screen on the screens themselves. Runs with
 * MyApplication as the test application (its start brings up the ad runtime, which the list
 * footer's banner height needs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Id of the animal_1 template, the one savedWork attaches works to.
     */
    private long template;

    @Before
    public void seed() {
        // Providers are started before any DAO or repository is used.
        AppStart.startProviders();
        long animals = new CategoryDao().insert(new CategoryEntity(null, "animal", "Animals"));
        long things = new CategoryDao().insert(new CategoryEntity(null, "thing", "Things"));
        // the first id goes elsewhere, so a template id and a work's own id differ
        new TemplateRepository().insert(new SvgEntity(null, things, "svg/thing_1.svg", 1, 0, 1, null));
        template = new TemplateRepository().insert(new SvgEntity(null, animals, "svg/animal_1.svg", 1, 0, 1, null));
        // Inserted right after animal_1, so its id is expected to be template + 1, which
        // browseTabsGridAndTap checks.
        new TemplateRepository().insert(new SvgEntity(null, animals, "svg/animal_2.svg", 1, 0, 2, null));
    }

    private String savedWork() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images");
        dir.mkdirs();
        // A nanoTime file name keeps two works made in one test from sharing a file.
        String png = new File(dir, System.nanoTime() + ".png").getPath();
        BitmapSaver.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), png);
        // The work points at template, with the image path and three paths derived from it.
        new ArtworkRepository().insert(new RecordEntry(null, template, png + "b", png + "a", png, png + "c", 1));
        return png;
    }

    private static void idle() {
        // Runs queued main-thread work, such as list loads posted by the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseTabsGridAndTap() {
        savedWork(); // the first template has a work, the second none
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupsActivity.class).putExtra("colorMode", true)).setup().get();
        idle();
        // One tab per category, with Animals first.
        assertEquals(2, groups.tabLayout.getTabCount());
        assertEquals("Animals", groups.tabLayout.getTabAt(0).getText());
        SvgListFragment page = (SvgListFragment) groups.pagerAdapter.getItem(0);
        assertEquals(2 + 1, page.recyclerView.getAdapter().getItemCount()); // two templates and the footer

        // Row 1 has no work, so a tap opens the painting straight away and carries the colour-mode
        // extra over.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mask).performClick();
        Intent painting = shadowOf(groups).getNextStartedActivity();
        assertEquals(PaintingActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(template + 1, painting.getLongExtra("sId", -1));
        assertTrue(painting.getBooleanExtra("colorMode", false));

        // Row 0 has a work, so the tap asks first; choosing new opens the same template.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new).performClick();
        assertEquals(template, shadowOf(groups).getNextStartedActivity().getLongExtra("sId", -1));
    }

    @Test
    public void myWorkListNewAndDelete() {
        savedWork();
        savedWork();
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        idle();
        assertEquals(2, work.adapter.getItemCount());

        View more = work.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.work_more);
        more.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // New starts a fresh painting of the work's template in drawing mode.
        popup.getContentView().findViewById(R.id.more_new).performClick();
        Intent painting = shadowOf(work).getNextStartedActivity();
        assertEquals(template, painting.getLongExtra("sId", -1));
        assertFalse(painting.getBooleanExtra("colorMode", true));

        // The paths are read before deletion, since the list they come from loses an entry.
        String deleted = work.works.get(0).getImgPath(), kept = work.works.get(1).getImgPath();
        more.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_delete).performClick();
        // The delete confirmation sits in the activity's own view tree, so it is found through the
        // activity.
        work.findViewById(R.id.dialog_positive).performClick();
        assertEquals(1, work.adapter.getItemCount());
        assertEquals(1, new ArtworkRepository().getAllWorks().size());
        assertFalse(new File(deleted).exists()); // the image goes with the work, not at a process exit
        assertTrue(new File(kept).exists());
    }

    @Test
    public void shareIntentsSaveAndHome() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("imgPath", savedWork())).setup().get();
        idle();
        assertNotNull(((ImageView) share.findViewById(R.id.img)).getDrawable());

        share.findViewById(R.id.share_twi).performClick();
        // With the target app absent under Robolectric, this button only shows the twi_not_install
        // toast.
        assertEquals(share.getString(R.string.twi_not_install), ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share_more).performClick();
        // The generic share goes through a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        share.findViewById(R.id.save).performClick();
        assertEquals(share.getString(R.string.success_save), ShadowToast.getTextOfLatestToast());
        // Saving inserts exactly one image into the shared media store; try-with-resources closes
        // the cursor.
        try (android.database.Cursor rows = share.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }

        // The toolbar's home item is handled and returns to MainActivity.
        assertTrue(share.onOptionsItemSelected(share.toolbar.getMenu().findItem(R.id.menu_home)));
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
