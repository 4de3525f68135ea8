/*
 * Static helper that produces a single-colour silhouette of a bitmap. The source bitmap is left
 * unchanged.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Colours a picture in one colour, keeping its shape (alpha). */
public final class BitmapTinter {

    private BitmapTinter() {
    }

    /** A new bitmap of the source's size: every pixel takes the colour, with the source's alpha. */
    public static Bitmap tint(Bitmap src, int color) {
        // The output is always ARGB_8888, whatever the source's config, so transparency is kept.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the colour and multiplies in the pixel's alpha: opaque red over a pixel
        // with alpha 128 gives red at alpha 128, and fully transparent pixels stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
