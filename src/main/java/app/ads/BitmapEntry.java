/*
 * An immutable placement record: a bitmap reference and the left and top offsets it is drawn at,
 * all fixed at construction. The bitmap object is held by reference, not copied.
 */
package app.ads;

import android.graphics.Bitmap;

/** A picture and the place (left, top) it is drawn at. */
public class BitmapEntry {
    private final Bitmap bitmap;
    private final float left;
    private final float top;

    public BitmapEntry(Bitmap bitmap, float left, float top) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }
}
