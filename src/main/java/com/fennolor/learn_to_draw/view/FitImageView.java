/*
 * Image view that stretches its drawable to fill its box and, for bitmap drawables, derives its
 * height from its measured width so the bitmap keeps its aspect ratio. A boolean XML attribute
 * turns bitmap filtering on or off; it is applied to the drawable at each measure pass.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennolor.learn_to_draw.R;

/*
 * Description: fit image to view
 */
public class FitImageView extends AppCompatImageView {
    public boolean filter = false;

    public FitImageView(Context context) {
        this(context, null);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Looping over getIndexCount visits only the attributes actually set, so filter stays
        // false when the layout omits it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FitImageView, defStyleAttr, 0);
        if (a != null) {
            int cnt = a.getIndexCount();

            for (int i = 0; i < cnt; ++i) {
                int attr = a.getIndex(i);

                if (attr == R.styleable.FitImageView_filter) {
                    filter = a.getBoolean(attr, false);
                }
            }
        }

        // FIT_XY stretches the image to the exact view box; onMeasure gives bitmaps a proportional
        // height, so they are not distorted.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // Takes the spec size whatever the measure mode, so the width is the value the
                // parent offers.
                int width = MeasureSpec.getSize(widthMeasureSpec);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                drawable.setFilterBitmap(filter);

                // Multiplies before dividing so integer division loses less precision; for
                // example, a 400x300 bitmap at width 800 gives height 300*800/400 = 600.
                setMeasuredDimension(width, bitmap.getHeight() * width / bitmap.getWidth());
            }
        }
    }
}
