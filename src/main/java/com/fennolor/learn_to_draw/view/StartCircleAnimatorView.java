/*
 * A plain View whose only addition is the AnimatorListener callback type; its constructor just
 * passes the layout attributes to View.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A start-screen decoration; its listener hears when its animation ends.
 */
public class StartCircleAnimatorView extends View {

    public interface AnimatorListener {
        void onAnimationEnd();
    }

    public StartCircleAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
