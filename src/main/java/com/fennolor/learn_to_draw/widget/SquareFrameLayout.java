/*
 * Measures itself as a square by passing one dimension's measure spec for both width and height.
 */
package com.fennolor.learn_to_draw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fennolor.learn_to_draw.R;

public class SquareFrameLayout extends FrameLayout {

    public boolean biasHeight, autoBias;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, 0, 0);

        try {
            // Both flags default to false, so without attributes the width sets the side.
            biasHeight = a.getBoolean(R.styleable.SquareFrameLayout_biasHeight, false);
            autoBias = a.getBoolean(R.styleable.SquareFrameLayout_autoBias, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // autoBias uses the smaller side and rewrites biasHeight on every measure: a 1080 by 600
        // spec sets biasHeight, and both dimensions take the 600 spec.
        if (autoBias) biasHeight = MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec);
        if (biasHeight) widthMeasureSpec = heightMeasureSpec;
        else heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
