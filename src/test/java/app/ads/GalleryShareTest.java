/*
 * Runs the image pipeline under Robolectric with native graphics, so pixel values are real.
 * GalleryHelper renders SVG thumbnails and saved PNGs into ImageViews. BitmapSaver writes PNG
 * files, and MediaSaver copies one into the shared image collection. ShareHandler builds a share
 * intent for each button id. Files go into the application's files directory under names each test
 * chooses. GalleryHelper is a single instance, so what it loaded on one displayImage call affects
 * the next.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;


import com.fennolor.learn_to_draw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Thumbnails and saved works in views, gallery saving, share intents, category pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryShareTest {

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable makes the cast fail.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap solid(int color) {
        // Four by four pixels is enough for single-pixel checks. ARGB_8888 keeps exact colours, so
        // comparisons against Color constants hold.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void templateThumbnailAndSavedWork() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        GalleryHelper gallery = GalleryHelper.getInstance();
        // svg/animal_1.svg (200 x 200) drawn at half size: its circle passes (50, 15)
        gallery.loadSvg("svg/animal_1.svg", view, 100, 100, 1, Color.BLACK);
        // The corner (2, 2) comes out black because of the trailing 1 and BLACK arguments. With 0
        // and 0 on the next load, the same pixel is transparent.
        Bitmap thumb = shown(view);
        assertEquals(100, thumb.getWidth());
        assertEquals(Color.BLACK, thumb.getPixel(2, 2));
        assertEquals(Color.WHITE, thumb.getPixel(50, 15));
        gallery.loadSvg("svg/animal_1.svg", view, 100, 100, 0, 0);
        assertEquals(Color.TRANSPARENT, shown(view).getPixel(2, 2));

        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.png").getPath();
        // A null bitmap writes nothing, so no file is created at the path.
        BitmapSaver.save(null, path);
        assertFalse(new File(path).exists());
        BitmapSaver.save(solid(Color.RED), path);
        gallery.displayImage(path, view, 0, 0);
        assertEquals(Color.RED, shown(view).getPixel(1, 1));
        // saved again: the old picture stays until the save is announced
        BitmapSaver.save(solid(Color.BLUE), path);
        gallery.displayImage(path, view, 0, 0);
        assertEquals(Color.RED, shown(view).getPixel(1, 1));
        // addToGallery is the announcement that makes the following displayImage reread the file,
        // which now holds blue.
        gallery.addToGallery(RuntimeEnvironment.getApplication(), path);
        gallery.displayImage(path, view, 0, 0);
        assertEquals(Color.BLUE, shown(view).getPixel(1, 1));
    }

    @Test
    public void savesACopyIntoPicturesAlbum() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "2.png");
        BitmapSaver.save(solid(Color.GREEN), png.getPath());
        // The arguments are the source PNG, the album folder under Pictures, the display name and
        // the MIME type. The query below finds the copy by that display name.
        MediaSaver.saveToGallery(RuntimeEnvironment.getApplication(), png.getPath(), "Learn to draw", "LearnToDraw_1.png", "image/png");

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{"LearnToDraw_1.png"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/png", row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
            assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)).contains("/Pictures/Learn to draw/"));
            // The row id is read from column 0 to build the copy's content URI. Comparing the
            // bytes then shows the copy is identical to the source file.
            Uri copy = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = resolver.openInputStream(copy)) {
                assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void shareIntentsPerButton() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The file sits in an images folder under the files directory. The shared content URI
        // checked below maps it to an images/3.png path, and the file itself never needs to exist.
        File dir = new File(activity.getFilesDir(), "images");
        dir.mkdirs();
        String path = new File(dir, "3.png").getPath();

        // With no matching app installed, this button only shows the not-installed toast and
        // starts no activity.
        ShareHandler.share(R.id.share_fb, activity, path);
        assertEquals(activity.getString(R.string.facebook_not_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, filter);
        ShareHandler.share(R.id.share_ins, activity, path);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/png", sent.getType());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.fennolor.learn_to_draw.fileprovider/images/3.png", uri.toString());

        // The generic button wraps a send intent that has no target package inside a system
        // chooser.
        ShareHandler.share(R.id.share_more, activity, path);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }
}
