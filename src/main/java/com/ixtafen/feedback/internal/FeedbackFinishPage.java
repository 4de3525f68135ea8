/*
 * The last page of the feedback window; it only adds accessors for its finish button and animation
 * view, looked up in the inflated layout. pageKey gives the layout id as a static key, so the page
 * can be named before any instance exists, and getLayoutId returns the same value.
 */
package com.ixtafen.feedback.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtafen.android.feedback.R;

import app.ads.FeedbackPageView;

/**
 * The window's last page: its finish button sends the feedback while the anim view plays.
 */
public final class FeedbackFinishPage extends FeedbackPageView {

    public FeedbackFinishPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int pageKey() {
        return R.layout.feedback_page_finish;
    }

    @Override
    public int getLayoutId() {
        return pageKey();
    }

    public View getFinishButton() {
        // findViewById returns null until the page layout has been inflated.
        return findViewById(R.id.feedback_finish_button);
    }

    public View getAnimView() {
        return findViewById(R.id.feedback_finish_anim);
    }
}
