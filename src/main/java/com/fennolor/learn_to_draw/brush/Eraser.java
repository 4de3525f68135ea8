/*
 * Sets its radius at construction and forces black in setColor, so whatever colour is passed in,
 * its dots stay opaque.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Color;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.BaseAction;

/**
 * Rubs out: its round dots are opaque whatever the colour, and PaintingView clears the layers
 * under them.
 */
public class Eraser extends BaseBrush<BaseAction> {

    public Eraser(Context ctx) {
        super(ctx);
        // The dimension in pixels, truncated to an int.
        setRadius((int) ctx.getResources().getDimension(R.dimen.dimen_12dp));
    }

    @Override
    public void setColor(int color) {
        super.setColor(Color.BLACK);
    }
}
