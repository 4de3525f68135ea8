/*
 * Stamps one vehicle picture per stroke. draw acts only while the stroke has exactly one point, so
 * later points add nothing. The stamp's half-size comes from a Random seeded by the touch
 * position, so the same spot always gives the same size. The rotation and the choice among the
 * eight pictures come from Randoms seeded with the current time.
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

public class Car extends BaseBrush<BaseAction> {

    private static final String TAG = "Car";
    private Rect srcRect;
    private Rect dstRect;
    private int size;

    private Bitmap[] bitmaps;
    private Paint bitmapPaint;
    private float pointDistance;

    /**
     * Size range is eight times the 2dp dimension in pixels, with a fallback of 16 if that comes
     * out zero or less. A 2dp of 6 pixels gives 48.
     */
    private int range;

    public Car(Context ctx) {
        super(ctx);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);

        int[] res = {
                R.drawable.ic_bicycle_1,
                R.drawable.ic_bicycle_2,
                R.drawable.ic_car_1,
                R.drawable.ic_car_2,
                R.drawable.ic_car_3,
                R.drawable.ic_car_4,
                R.drawable.ic_helicopter_1,
                R.drawable.ic_helicopter_2,
        };

        bitmaps = new Bitmap[res.length];
        for (int i = 0; i < res.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), res[i]);
            bitmaps[i] = bmp;
        }
        Bitmap bmp = bitmaps[0];
        // Every picture is drawn through this source rect, which is sized from the first bitmap.
        srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        dstRect = new Rect();
        range = (int) mContext.getResources().getDimension(R.dimen.dimen_2dp);
        range *= 8;
        if (range <= 0) {
            range = 16;
        }

    }

    @Override
    public void setColor(int color) {
        // Only the recorded color changes, and the pictures keep their own colors.
        super.setColor(color);

    }

    private boolean isDrawNextPoint() {
        float x = getPosPointFromEnd(0).getX();
        float y = getPosPointFromEnd(0).getY();
        float x2 = lastPoint.getX();
        float y2 = lastPoint.getY();
        float dx = x - x2;
        float dy = y - y2;
        if (((dx * dx) + (dy * dy)) > pointDistance * pointDistance) {
            return true;
        }
        return false;
    }

    private void updateDstRect() {
        int x = (int) getPosPointFromEnd(0).getX();
        int y = (int) getPosPointFromEnd(0).getY();
        try {
            // The half-size falls in range up to twice range minus one. With range 48, that is 48
            // to 95, so a square 96 to 190 pixels wide.
            size = new Random((x * y) << 3).nextInt(range) + range;
        } catch (IllegalArgumentException e) {
            long seed = (x * y) << 3;
            if (seed <= 0) {
                seed = -seed;
            }
            size = new Random(seed).nextInt(range) + range;
        }

        dstRect.set(x - size, y - size, x + size, y + size);
        updateBoundary(x, y, size);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (size() == 1) {
            updateDstRect();
            canvas.save();
            //旋转一定角度
            int degree = new Random(System.currentTimeMillis() + dstRect.left * dstRect.top).nextInt(120) - 60;
            canvas.rotate(degree, (dstRect.left + dstRect.right) / 2f, (dstRect.top + dstRect.bottom) / 2f);
            Bitmap bmp = bitmaps[new Random(System.currentTimeMillis() + dstRect.left * dstRect.top).nextInt(bitmaps.length)];
            canvas.drawBitmap(bmp, srcRect, dstRect, bitmapPaint);
            canvas.restore();
            try {
                // size() is 1 here, so the seed is always 1024 and the value lies between range/2
                // and range/2 + 3·range − 1.
                this.pointDistance = new Random(size() << 10).nextInt(range * 3) + range / 2;
            } catch (IllegalArgumentException e) {
                this.pointDistance = new Random(size() + 1).nextInt(range * 3) + range / 2;
            }

            // lastPoint now refers to the stored point itself rather than a copy.
            lastPoint = getPosPointFromEnd(0);
        }
    }
}
