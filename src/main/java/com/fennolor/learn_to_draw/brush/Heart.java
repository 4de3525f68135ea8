package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

import app.ads.BitmapTinter;

import java.util.Random;

/**
 * Sticker brush like Star: a bottom layer, a layer tinted with the colour and a top layer, stamped
 * once per stroke at its first point, turned and sized at random.
 */
public class Heart extends BaseBrush<BaseAction> {

    private final Bitmap bottomBitmap, colorBitmap, topBitmap;
    private Bitmap tinted;
    private final Random random = new Random();
    private final int range;

    public Heart(Context context) {
        super(context);
        bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_1);
        colorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_2);
        topBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_3);
        tinted = colorBitmap;
        range = Math.max(16, (int) context.getResources().getDimension(R.dimen.dimen_1dp) * 8);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        tinted = BitmapTinter.tint(colorBitmap, color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (size() != 1) {
            return;
        }
        int x = (int) getPosPointFromEnd(0).getX();
        int y = (int) getPosPointFromEnd(0).getY();
        int size = random.nextInt(range) + range;
        Rect dst = new Rect(x - size, y - size, x + size, y + size);
        canvas.save();
        canvas.rotate(random.nextInt(120) - 60, x, y);
        canvas.drawBitmap(bottomBitmap, null, dst, null);
        canvas.drawBitmap(tinted, null, dst, null);
        canvas.drawBitmap(topBitmap, null, dst, null);
        canvas.restore();
        updateBoundary(x, y, size * 1.414f);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }
}
