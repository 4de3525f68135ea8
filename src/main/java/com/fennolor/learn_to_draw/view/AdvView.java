/*
 * Plain view that holds space for a banner ad: its width follows the parent's spec and its height
 * is the AdSizes banner height, while the hideWhenNoAd attribute decides whether it shrinks when
 * ads are off or unavailable.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.fennolor.learn_to_draw.R;

import app.ads.AdSizes;
import app.ads.AppState;

public class AdvView extends View {
    /**
     * True unless the layout sets hideWhenNoAd to false, and false keeps the full banner height
     * even with no ads.
     */
    public boolean hideWhenNoAd;

    public AdvView(Context context) {
        this(context, null);
    }

    public AdvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hideWhenNoAd = true;
        readAttributes(context, attrs, defStyle);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AdvView, defStyle, 0);
        if (arr != null) {
            int n = arr.getIndexCount();
            // Only attributes present in the layout are visited, so a missing one leaves the
            // constructor's default.
            for (int i = 0; i < n; i++) {
                int attr = arr.getIndex(i);
                if (attr == R.styleable.AdvView_hideWhenNoAd) {
                    this.hideWhenNoAd = arr.getBoolean(attr, true);
                }
            }
            arr.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        if ((AppState.noAd || AppState.adsUnavailable) && this.hideWhenNoAd) {
            // Uses 1 px instead of 0, and unlike AdvBgView it leaves the visibility unchanged.
            setMeasuredDimension(wSize, 1);
        } else {
            setMeasuredDimension(wSize, AdSizes.banner.getHeight());
        }
    }
}
