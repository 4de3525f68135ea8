/*
 * Overrides only getDrawableId, handing the base class the highlighter drawable; all other
 * behaviour is inherited.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;

import com.fennolor.learn_to_draw.R;

/** Highlighter: stamps the tinted highlighter image along the stroke. */
public class Fluorescence extends BaseImgBrush {

    public Fluorescence(Context context) {
        super(context);
    }

    @Override
    public int getDrawableId() {
        return R.drawable.hightlighter_draw;
    }
}
