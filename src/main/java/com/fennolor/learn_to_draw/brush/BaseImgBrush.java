/*
 * Replaces the circle stamps of BaseBrush with a bitmap decoded from getDrawableId, drawn scaled
 * into a square at each sampled position. Setting a color re-tints the bitmap, and single taps
 * draw nothing because isDrawCirclePoint is false.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

import app.ads.BitmapTinter;

public abstract class BaseImgBrush extends BaseBrush<BaseAction> {
    private static final String TAG = "BaseImgBrush";
    protected Bitmap mBitmap;
    protected Rect srcRect;
    protected RectF dstRect;
    protected int radius;
    protected float dimen_1dp;

    public BaseImgBrush(Context ctx) {
        super(ctx);
        // getDrawableId is called from this constructor, so implementations should return a
        // constant rather than rely on their own fields.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), getDrawableId());
        srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        dstRect = new RectF();
        // radius is half the bitmap width. With a width of 40, scale 0.75 and changeScale 1, the
        // stamp's half-side is 15, which gives a 30-pixel square.
        radius = mBitmap.getWidth() / 2;
        dimen_1dp = mContext.getResources().getDimension(R.dimen.dimen_1dp);
    }

    public abstract int getDrawableId();

    @Override
    public float getPointDistance() {
        return 2f;
    }

    public float getScale() {
        return 0.75f;
    }

    @Override
    public boolean isDrawCirclePoint() {
        return false;
    }

    @Override
    public void drawCirclePoint(Canvas canvas) {
        drawLinePoint(canvas, getPosPoint(0).getX(), getPosPoint(0).getY());
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Tinting replaces mBitmap on every color change.
        mBitmap = BitmapTinter.tint(mBitmap, color);
    }

    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float changeScale) {
        float dx = radius * getScale() * changeScale;

        dstRect.set(x - dx, y - dx, x + dx, y + dx);
        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        updateBoundary(x, y, dx);
    }
}
