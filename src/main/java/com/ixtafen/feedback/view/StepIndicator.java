/*
 * Shows the feedback page's step number through the feedback_step string resource.
 */
package com.ixtafen.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtafen.android.feedback.R;

/**
 * The main page's step: 1 choosing what the feedback is about, 2 describing it.
 */
public class StepIndicator extends TextView {

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at step 1, so a freshly inflated indicator never shows an empty label; no range
        // is enforced on later values.
        setCurrentState(1);
    }

    public void setCurrentState(int state) {
        setText(getResources().getString(R.string.feedback_step, state));
    }
}
