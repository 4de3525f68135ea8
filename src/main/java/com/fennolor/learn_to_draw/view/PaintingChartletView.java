/*
 * Keeps an off-screen painting bitmap that the view displays, plus a lazily created overlay bitmap
 * that collects content meant to survive redraw. setSize must run first: it creates the painting
 * bitmap and canvas, and the overlay is sized from the width and height it stores. drawBitmap
 * paints or erases on the painting, redraw resets the painting to the overlay, and setPainting and
 * evicted cache entries add to the overlay.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import app.ads.BitmapEntry;

/*
 * Description: a clip art view for painting.
 */
public class PaintingChartletView extends View {

    public Bitmap bitmap;
    public Canvas canvas;
    public Canvas overlayCanvas;
    public Bitmap overlayBitmap;

    public int canvasWidth;
    public int canvasHeight;

    public boolean eraserMode = false;

    public PaintingChartletView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;

        // A new bitmap replaces any earlier one, so earlier painting content is discarded.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public void redraw() {
        // Everything drawn since the last reset is discarded unless it was also put on the
        // overlay.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    /* Draws a bitmap onto the canvas, or erases its shape in eraser mode */
    public void drawBitmap(Bitmap newBitmap) {
        if (newBitmap == null || newBitmap.isRecycled()) {
            return;
        }

        if (eraserMode) {
            Paint paint = new Paint();
            // DST_OUT removes painting pixels wherever the new bitmap is opaque, in proportion to
            // its alpha, without adding any of its color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // The new bitmap is always drawn at the origin, so it is expected to match the
            // painting's size.
            canvas.drawBitmap(newBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(newBitmap, 0, 0, null);
        }

        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /* Keeps an entry removed from the LRU cache by drawing it onto the overlay bitmap. */
    public void onLruCacheEntryRemoved(BitmapEntry entry) {
        if (overlayCanvas == null) {
            // Created on first use from the size stored by setSize; setPainting uses the same lazy
            // check.
            overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
        }

        // The entry keeps its own position, so it lands where it was on the painting.
        overlayCanvas.drawBitmap(entry.getBitmap(), entry.getLeft(), entry.getTop(), null);
    }

    public void setEraserMode(boolean eraser) {
        eraserMode = eraser;
    }

    /* Draws the decoded image onto the overlay, then onto the current painting */
    public void setPainting(String path) {
        Bitmap decoded = BitmapFactory.decodeFile(path);

        // The overlay is created even when decoding fails.
        if (overlayCanvas == null) {
            overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
        }

        if (decoded == null || decoded.isRecycled()) {
            return;
        }

        // Writing to the overlay as well means a later redraw keeps this image.
        overlayCanvas.drawBitmap(decoded, 0, 0, null);

        // Skips the painting when setSize has not created it; note that this method does not
        // invalidate the view.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(decoded, 0, 0, null);
        }
    }
}
