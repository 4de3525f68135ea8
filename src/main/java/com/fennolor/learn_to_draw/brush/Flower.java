package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fennolor.learn_to_draw.R;

/** Sticker brush: each stroke stamps one of ten flowers at its first point, turned and sized at random. */
public class Flower extends StampBrush {

    private final Bitmap[] bitmaps;

    public Flower(Context context) {
        // dimen_2dp sets the stamp's size range inside StampBrush.
        super(context, R.dimen.dimen_2dp);
        // Decodes all ten flower bitmaps once and keeps them for the brush's whole life. Each
        // stamp picks one of them uniformly using StampBrush's random generator, and the colour is
        // never used.
        int[] ids = {R.drawable.ic_flower_1, R.drawable.ic_flower_2, R.drawable.ic_flower_3, R.drawable.ic_flower_4,
                R.drawable.ic_flower_5, R.drawable.ic_flower_6, R.drawable.ic_flower_7, R.drawable.ic_flower_8,
                R.drawable.ic_flower_9, R.drawable.ic_flower_10};
        bitmaps = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), ids[i]);
        }
    }

    @Override
    protected void drawStamp(Canvas canvas, Rect dst) {
        // A null source rectangle draws the whole bitmap scaled into dst, and no Paint is applied.
        canvas.drawBitmap(bitmaps[random.nextInt(bitmaps.length)], null, dst, null);
    }
}
