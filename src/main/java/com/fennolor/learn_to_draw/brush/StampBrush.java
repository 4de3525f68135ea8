/*
 * Subclasses give a dimen for the size range and implement drawStamp. draw rotates the canvas,
 * passes a square to drawStamp, restores the canvas and then widens the brush's boundary.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.bean.BaseAction;

import java.util.Random;

/**
 * Sticker brush that stamps once per stroke at its first point, turned and sized at random;
 * subclasses draw the stamp.
 */
public abstract class StampBrush extends BaseBrush<BaseAction> {

    protected final Random random = new Random();
    private final int range;

    public StampBrush(Context context, int rangeDimenId) {
        super(context);
        // The dimen in pixels, truncated and then multiplied by 8, with a floor of 16. For
        // example, 2.6 px gives 2 * 8 = 16, and 6 px gives 48.
        range = Math.max(16, (int) context.getResources().getDimension(rangeDimenId) * 8);
    }

    /** Draws the stamp into dst on the canvas, already turned about its centre. */
    protected abstract void drawStamp(Canvas canvas, Rect dst);

    @Override
    public void draw(Canvas canvas) {
        // A stamp is drawn only when size() is exactly 1; any other count returns without drawing.
        if (size() != 1) {
            return;
        }
        int x = (int) getPosPointFromEnd(0).getX();
        int y = (int) getPosPointFromEnd(0).getY();
        // The half-side ranges from range to 2 * range - 1. With range 16, a stamp is 32 to 62
        // pixels across.
        int size = random.nextInt(range) + range;
        canvas.save();
        // A random turn from -60 to 59 degrees about the touch point.
        canvas.rotate(random.nextInt(120) - 60, x, y);
        drawStamp(canvas, new Rect(x - size, y - size, x + size, y + size));
        canvas.restore();
        // 1.414 times the half-side reaches the corners of the square however it is turned, so the
        // boundary covers the whole stamp.
        updateBoundary(x, y, size * 1.414f);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }
}
