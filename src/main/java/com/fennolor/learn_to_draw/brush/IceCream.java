/*
 * Stamps one randomly chosen, randomly tilted ice-cream picture per stroke at the stroke's newest
 * point, instead of drawing a line. The constructor decodes the five pictures and derives range.
 * draw then calls updateDstRect to size and place the stamp from the point's coordinates, stamps
 * it, and records pointDistance and lastPoint.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

import java.util.Random;

public class IceCream extends BaseBrush<BaseAction> {

    private int range;
    private float pointDistance;
    private Paint bitmapPaint = new Paint();
    private Bitmap[] bitmaps;
    private Rect srcRect, dstRect;
    private int size;

    public IceCream(Context context) {
        super(context);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);

        int[] ids = {R.drawable.ic_icecream_1, R.drawable.ic_icecream_2, R.drawable.ic_icecream_3,
                R.drawable.ic_icecream_4, R.drawable.ic_icecream_5};

        bitmaps = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), ids[i]);
        }

        srcRect = new Rect(0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight());
        dstRect = new Rect();

        // The int cast applies to the pixel dimension before multiplying: 2dp at 2.75 px per dp
        // gives 5.5, then 5, then 40. A dimension under one pixel truncates to 0 and falls back to
        // 16.
        range = (int) mContext.getResources().getDimension(R.dimen.dimen_2dp) * 8;
        if (range <= 0) {
            range = 16;
        }
    }

    private boolean isDrawNextPoint() {
        float dx = getPosPointFromEnd(0).getX() - lastPoint.getX();
        float dy = getPosPointFromEnd(0).getY() - lastPoint.getY();
        return dx * dx + dy * dy > pointDistance * pointDistance;
    }

    private void updateDstRect() {
        int x = (int) getPosPointFromEnd(0).getX();
        int y = (int) getPosPointFromEnd(0).getY();

        try {
            // Seeding with the integer coordinates makes the size repeatable for a position. It
            // lies in [range, 2*range), so 40 to 79 when range is 40.
            size = new Random(x * y << 3).nextInt(range) + range;
        } catch (IllegalArgumentException e) {
            long t = x * y << 3;
            t = t > 0 ? t : -t;
            size = new Random(t).nextInt(range) + range;
        }
        dstRect.set(x - size, y - size, x + size, y + size);
        updateBoundary(x, y, size);
    }

    @Override
    public void draw(Canvas canvas) {
        // Stamps only when size() returns 1; for any other count draw leaves the canvas untouched.
        if (size() == 1) {
            updateDstRect();

            canvas.save();
            // Tilts between -60 and 59 degrees about the stamp's centre; save and restore keep the
            // rotation from reaching later drawing.
            canvas.rotate(new Random(System.currentTimeMillis() + dstRect.left * dstRect.top).nextInt(120) - 60, (dstRect.left + dstRect.right) / 2f, (dstRect.top + dstRect.bottom) / 2f);
            canvas.drawBitmap(bitmaps[new Random(System.currentTimeMillis() + dstRect.left * dstRect.top).nextInt(bitmaps.length)], srcRect, dstRect, bitmapPaint);
            canvas.restore();
            try {
                // Inside this branch size() is 1, so the seed is always 1024 and pointDistance is
                // a fixed value in [range/2, range/2 + 3*range) for a given range.
                pointDistance = new Random(size() << 10).nextInt(range * 3) + (range / 2);
            } catch (IllegalArgumentException e) {
                pointDistance = new Random(size() + 1).nextInt(range * 3) + (range / 2);
            }
            lastPoint = getPosPointFromEnd(0);
        }
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }
}
