/*
 * Thin line brush whose radius is a quarter of the svg_lines_width dimension, not the action's
 * radius, so setRadius has no visible effect. Taps draw nothing, and stamps are spaced 1 pixel
 * apart.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import com.fennolor.learn_to_draw.bean.BaseAction;
import com.fennolor.learn_to_draw.res.R;

/**
 * 线条
 */
public class ChuSeXian extends BaseBrush<BaseAction> {
    private float lineRadius;

    public ChuSeXian(Context ctx) {
        super(ctx);
        // The pixel size is a whole number, so 10 gives 2.5.
        lineRadius = mContext.getResources().getDimensionPixelSize(R.dimen.svg_lines_width) / 4.0f;
    }

    @Override
    public float getRadius() {
        return lineRadius;
    }

    @Override
    public boolean isDrawCirclePoint() {
        return false;
    }

    @Override
    public float getPointDistance() {
        return 1.0f;
    }

    @Override
    public void drawLine(Canvas canvas) {
        super.drawLine(canvas);


    }
}
