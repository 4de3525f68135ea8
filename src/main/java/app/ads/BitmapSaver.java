/*
 * Static helper that writes a bitmap to a file path as a PNG.
 */
package app.ads;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

    private BitmapSaver() {
    }

    /** Writes the bitmap to path as a PNG; a null bitmap writes nothing. */
    public static void save(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        // Opening the stream truncates any existing file, and try-with-resources closes it. An
        // IOException is printed, not rethrown.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
