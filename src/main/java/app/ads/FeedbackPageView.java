/*
 * Base for the feedback window's pages. Each page names its layout resource, which also identifies
 * it, and may redraw its reasons once they arrive.
 */
package app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A page of the feedback window, inflated from its layout.
 */
public abstract class FeedbackPageView extends LinearLayout {

    public FeedbackPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page's layout, which is also its key among the window's pages. */
    public abstract int getLayoutId();

    /** Shows the reasons again once they have loaded. */
    public void refresh() {
    }
}
