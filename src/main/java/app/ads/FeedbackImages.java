/*
 * Keeps picked feedback screenshots as files in the app cache under "feedback", reads them back as
 * bitmaps, hashes bytes, and picks a reason text in the user's language. createShotFile gives the
 * one path that both copyUriToFile's callers and loadCachedBitmap use, so a shot written under a
 * name is found again under the same name.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixtafen.service.core.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The feedback's screenshots, kept as files under the cache folder "feedback", and the reasons'
 * texts in the user's language.
 */
public final class FeedbackImages {

    private FeedbackImages() {
    }

    /** MD5 of the bytes, as lower-case hex. */
    public static String hashOf(byte[] bytes) {
        return HashUtils.md5(bytes);
    }

    /** The screenshot's file; fresh clears the way for a new copy. */
    public static File createShotFile(Context context, String name, boolean fresh) {
        File file = new File(new File(context.getCacheDir(), "feedback"), name);
        // The folder is made and any old file removed, so the copy starts from nothing; without
        // fresh the file is only located and nothing on disk changes.
        if (fresh) {
            file.getParentFile().mkdirs();
            file.delete();
        }
        return file;
    }

    /** The screenshot kept under that name, or null when there is none. */
    public static Bitmap loadCachedBitmap(Context context, String name) throws IOException {
        File file = createShotFile(context, name, false);
        // A shot that was never saved gives null instead of an IOException from opening a missing
        // file.
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Copies the picked picture into the file and returns it decoded (null if it is no picture). */
    public static Bitmap copyUriToFile(Context context, Uri uri, File file) throws IOException {
        // A failed copy answers null without decoding; after a successful copy the bitmap is
        // decoded from the written file, not from the URI.
        if (!FileUtils.writeStream(context.getContentResolver().openInputStream(uri), file.getPath())) return null;
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The text for the first of the user's languages it has, else English, else any; locales are
     * the window's language list (FeedbackUtils.readLocales).
     */
    public static String localize(List<String> locales, Map<String, String> texts) {
        // For example, locales ["zh-CN", "zh", "en-US", "en"] with texts keyed "zh" and "en" find
        // nothing for "zh-CN" and return the "zh" text.
        for (String locale : locales) {
            String text = texts.get(locale);
            if (text != null) return text;
        }
        if (texts.containsKey("en")) return texts.get("en");
        // Empty texts give the empty string; otherwise the first value in the map's own iteration
        // order is returned.
        return texts.isEmpty() ? "" : texts.values().iterator().next();
    }
}
