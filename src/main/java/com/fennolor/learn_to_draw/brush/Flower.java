package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

import java.util.Random;

/** Sticker brush: each stroke stamps one of ten flowers at its first point, turned and sized at random. */
public class Flower extends BaseBrush<BaseAction> {

    private final Bitmap[] bitmaps;
    private final Random random = new Random();
    private final int range;

    public Flower(Context context) {
        super(context);
        int[] ids = {R.drawable.ic_flower_1, R.drawable.ic_flower_2, R.drawable.ic_flower_3, R.drawable.ic_flower_4,
                R.drawable.ic_flower_5, R.drawable.ic_flower_6, R.drawable.ic_flower_7, R.drawable.ic_flower_8,
                R.drawable.ic_flower_9, R.drawable.ic_flower_10};
        bitmaps = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), ids[i]);
        }
        range = Math.max(16, (int) context.getResources().getDimension(R.dimen.dimen_2dp) * 8);
    }

    @Override
    public void draw(Canvas canvas) {
        if (size() != 1) {
            return;
        }
        int x = (int) getPosPointFromEnd(0).getX();
        int y = (int) getPosPointFromEnd(0).getY();
        int size = random.nextInt(range) + range;
        canvas.save();
        canvas.rotate(random.nextInt(120) - 60, x, y);
        canvas.drawBitmap(bitmaps[random.nextInt(bitmaps.length)], null, new Rect(x - size, y - size, x + size, y + size), null);
        canvas.restore();
        updateBoundary(x, y, size * 1.414f);
    }

    @Override
    public boolean isChartlet() {
        return true;
    }
}
