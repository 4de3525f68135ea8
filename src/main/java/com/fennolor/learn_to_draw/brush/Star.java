/*
 * Stamps a coloured star once per stroke at its newest point, at a random angle. setColor builds
 * the star in the offscreen mBitmap by layering a tinted shape, then the bottom and top pictures.
 * draw sizes the stamp with updateDstRect, rotates about its centre, copies mBitmap in, then
 * records pointDistance and lastPoint.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

import app.ads.BitmapTinter;

import java.util.Random;

public class Star extends BaseBrush<BaseAction> {

    private int range;
    private float pointDistance;
    private Paint bitmapPaint = new Paint();
    private Bitmap colorBitmap, bottomBitmap, topBitmap;
    /**
     * Offscreen star image drawn through mCanvas; a new ARGB_8888 bitmap starts transparent, so it
     * shows nothing until setColor runs.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private int size;

    private Rect srcRect, dstRect;

    public Star(Context context) {
        super(context);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);

        colorBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_star_2);
        bottomBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_star_1);
        topBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_star_3);

        mBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        dstRect = new Rect();
        // One dimen_1dp in whole pixels times 8; under one pixel truncates to 0, which falls back
        // to 16.
        range = (int) mContext.getResources().getDimension(R.dimen.dimen_1dp) * 8;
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
            // Size is repeatable for a given integer position and lies in [range, 2*range).
            size = new Random(x * y << 3).nextInt(range) + range;
        } catch (IllegalArgumentException e) {
            long t = x * y << 3;
            t = t > 0 ? t : -t;
            size = new Random(t).nextInt(range) + range;
        }
        dstRect.set(x - size, y - size, x + size, y + size);
        // A square rotated about its centre reaches up to sqrt(2), about 1.414, times its
        // half-side, so the boundary is widened to cover any angle; half-side 20 needs 28.28.
        updateBoundary(x, y, size * 1.414f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Stamps only when size() returns 1.
        if (size() == 1) {
            updateDstRect();

            canvas.save();
            canvas.rotate(new Random().nextInt(360), (dstRect.left + dstRect.right) / 2f, (dstRect.top + dstRect.bottom) / 2f);
            canvas.drawBitmap(mBitmap, srcRect, dstRect, bitmapPaint);
            canvas.restore();
            try {
                // size() is 1 here, so the seed is 1024 and the result, in [range/2, range/2 +
                // 3*range), is fixed for a given range.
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
        colorBitmap = BitmapTinter.tint(colorBitmap, color);
        // Clears the previous star first so none of its pixels remain under the new layers.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawBitmap(colorBitmap, 0, 0, bitmapPaint);
        mCanvas.drawBitmap(bottomBitmap, 0, 0, bitmapPaint);
        mCanvas.drawBitmap(topBitmap, 0, 0, bitmapPaint);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }
}
