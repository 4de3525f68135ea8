/*
 * A CheckedTextView with no behavior of its own, used for the feedback reason list;
 * FeedbackStartPage inflates one per reason.
 */
package com.ixtafen.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A choice in the feedback window that shows whether it is the chosen one. Only setChecked changes
 * that; a click does not.
 */
public class CheckedButton extends CheckedTextView {

    public CheckedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
