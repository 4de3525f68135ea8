/*
 * Image brush that stamps the pencil picture at each line point, turned to a fresh random angle
 * each time, with stamps dimen_1dp apart.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import com.fennolor.learn_to_draw.R;

import java.util.Random;

public class Pencil extends BaseImgBrush {

    public Pencil(Context context) {
        super(context);
    }

    @Override
    public float getScale() {
        return 0.3f;
    }

    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float pressureScale) {
        // For example, radius 20, scale 0.3 and pressure 1 give a stamp of half-size 6.
        float radius = this.radius * getScale() * pressureScale;
        int border = (int) dimen_1dp;
        // A dimension under one pixel would truncate to 0, so the boundary pad is kept at least 1.
        border = border <= 0 ? 1 : border;

        canvas.save();//保存画布的状态
        canvas.rotate(new Random().nextInt(360), x, y);
        dstRect.set((int) (x - radius), (int) (y - radius),//left, top,
                (int) (x + radius), (int) (y + radius));//right , bottom

        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        canvas.restore();//恢复画布
        updateBoundary(x, y, (int) (radius + border));
    }

    @Override
    public int getDrawableId() {
        return R.drawable.brush_pencil;
    }

    @Override
    public float getPointDistance() {
        return dimen_1dp;
    }
}
