/*
 * Decodes three layer bitmaps once. setColor re-tints only the middle layer and keeps the result,
 * so each stamp draws bottom, tinted and top layers without tinting again.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;

import app.ads.BitmapTinter;

/**
 * Sticker brush like Star: a bottom layer, a layer tinted with the colour and a top layer, stamped
 * once per stroke at its first point, turned and sized at random.
 */
public class Heart extends StampBrush {

    private final Bitmap bottomBitmap, colorBitmap, topBitmap;
    private Bitmap tinted;

    public Heart(Context context) {
        super(context, R.dimen.dimen_1dp);
        bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_1);
        colorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_2);
        topBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_3);
        // Until setColor is first called, the untinted middle layer is drawn.
        tinted = colorBitmap;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Each call makes a new tinted bitmap, after the base class has received the colour.
        tinted = BitmapTinter.tint(colorBitmap, color);
    }

    @Override
    protected void drawStamp(Canvas canvas, Rect dst) {
        // Order matters: the top layer is drawn last so that it covers the tinted layer wherever
        // the two overlap.
        canvas.drawBitmap(bottomBitmap, null, dst, null);
        canvas.drawBitmap(tinted, null, dst, null);
        canvas.drawBitmap(topBitmap, null, dst, null);
    }
}
