/*
 * Crayon brush that stamps the labi bitmap at 0.3 scale, about 1dp apart. Each stamp is shifted by
 * a small jitter seeded from its coordinates and given an unseeded random rotation, which gives a
 * grainy look.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import com.fennolor.learn_to_draw.R;

import java.util.Random;

public class Crayon extends BaseImgBrush {

    public Crayon(Context ctx) {
        super(ctx);
    }

    @Override
    public float getPointDistance() {
        return dimen_1dp;
    }

    @Override
    public float getScale() {
        return 0.3f;
    }

    @Override
    public int getDrawableId() {
        return R.drawable.labi;
    }


    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float changeScale) {
        float dx = radius * getScale() * changeScale;

        // Jitter reach is 0.7dp rounded, with a minimum of 1. For example, 1dp = 3 pixels gives 2,
        // so the offset lies in [-2, 2).
        int dst = (int) (dimen_1dp * 0.7f + 0.5f);
        if (dst <= 0) {
            dst = 1;
        }
        // The seed comes from the integer coordinate, so a given x or y always gets the same
        // offset.
        Random random = new Random(((int) x) << 10);
        float nextX = random.nextInt(dst * 2) + x - dst;
        Random random2 = new Random(((int) y) << 10);
        float nextY = random2.nextInt(dst * 2) + y - dst;
        canvas.save();
        canvas.rotate(new Random().nextInt(360), x, y);
        dstRect.set((int) (nextX - dx), (int) (nextY - dx), (int) (nextX + dx), (int) (nextY + dx));
        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        canvas.restore();
        // The bound is widened by the jitter reach to cover the shifted square, centred on the
        // unshifted position.
        updateBoundary(x, y, (int) (dx + dst));

    }
}
