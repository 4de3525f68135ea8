/*
 * Image brush whose drawing is left to BaseImgBrush; it only supplies the maobi picture, a stamp
 * scale of 0.4 and a point spacing of 0.2.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;

import com.fennolor.learn_to_draw.R;

public class Marker extends BaseImgBrush {
    public Marker(Context context) {
        super(context);
    }

    @Override
    public float getScale() {
        return 0.4f;
    }

    @Override
    public int getDrawableId() {
        return R.drawable.maobi;
    }

    @Override
    public float getPointDistance() {
        return 0.2f;
    }
}
