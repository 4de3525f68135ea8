/*
 * Plays the splash entrance on an image view and calls back when it ends. startSplash first snaps
 * the view to transparent at 60% size, then animates both to full over one second. The end action
 * fires the listener only if one was set.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The splash picture: fades and grows in, then tells its listener the animation ended.
 */
public class SplashImageView extends AppCompatImageView {

    public interface OnSplashListener {
        void onAnimationEnd();
    }

    private OnSplashListener listener;

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSplashListener listener) {
        this.listener = listener;
    }

    /**
     * The start values are set before animate(), so every call replays from the same state, even
     * on a view that is already visible.
     */
    public void startSplash() {
        setAlpha(0f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000).withEndAction(() -> {
            if (listener != null) listener.onAnimationEnd();
        });
    }
}
