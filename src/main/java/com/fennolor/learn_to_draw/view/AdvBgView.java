/*
 * Image view that holds space for a banner ad: each measure pass keeps the width the parent offers
 * and takes its height from AdManager's banner height, unless ads are off or unavailable.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ads.AdManager;
import app.ads.AppState;

public class AdvBgView extends AppCompatImageView {
    public AdvBgView(Context context) {
        this(context, null);
    }

    public AdvBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (AppState.noAd || AppState.adsUnavailable) {
            // Collapses to 1 px tall and GONE, and nothing in this class sets it visible again.
            setMeasuredDimension(wSize, 1);
            setVisibility(View.GONE);
            return;
        }
        setMeasuredDimension(wSize, AdManager.getBannerHeight());
    }
}
