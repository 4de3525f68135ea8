/*
 * A Dialog in the feedback style whose content is set in the constructor, so its layout's views
 * exist as soon as it is created.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

import com.ixtafen.android.feedback.R;

/**
 * The feedback dialog: a close button over the container its pages are shown in.
 */
public final class FeedbackWindow extends Dialog {

    public FeedbackWindow(Context context) {
        super(context, R.style.FeedbackWindow);
        setContentView(R.layout.feedback_window);
    }
}
