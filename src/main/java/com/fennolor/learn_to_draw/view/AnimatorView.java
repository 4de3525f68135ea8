/*
 * Draws a bitmap masked to a black rectangle and animates that rectangle between a stored clip and
 * the full bitmap bounds. The caller sets the bitmap and rectangle first, then calls show or hide.
 * animateReveal captures the current rectangle, drives left, top, right and bottom from a
 * ValueAnimator and redraws on every frame. The listener hears onAnimateStart when the rectangle
 * starts moving and onAnimateEnd once the whole sequence has finished.
 */
package com.fennolor.learn_to_draw.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimatorView extends View {
    public Bitmap bitmap;
    public Paint bitmapPaint;
    /**
     * bottom, left, right and top form the mask rectangle in the bitmap's pixel space; setRect
     * sets them and each animation frame rewrites them.
     */
    public float bottom;
    /**
     * Optional, and every callback checks it for null.
     */
    public AnimationCallback listener;
    public float left;
    public Paint rectPaint;
    public float right;
    public float top;

    public interface AnimationCallback {
        void onAnimateEnd(boolean open);

        void onAnimateStart(boolean open);
    }

    public void setListener(AnimationCallback l) {
        this.listener = l;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public AnimatorView(Context context) {
        this(context, null);
    }

    public AnimatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public final void initPaints() {
        this.bitmapPaint = new Paint();
        // SRC_IN keeps bitmap pixels only where the rectangle was already drawn, so the rectangle
        // acts as a mask.
        this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.rectPaint = new Paint();
        this.rectPaint.setColor(Color.BLACK);
        this.rectPaint.setStyle(Paint.Style.FILL);
    }

    public void show() {
        animateReveal(true);
    }

    public void hide() {
        animateReveal(false);
    }

    /**
     * Requires a bitmap, since its size is read at once; the start rectangle is whatever the
     * fields hold at call time.
     */
    public void animateReveal(final boolean show) {
        final float startLeft = this.left;
        final float startTop = this.top;
        // Distances from the rectangle's right and bottom edges to the bitmap edges, kept so the
        // frame math can scale them.
        final float rightInset = this.bitmap.getWidth() - this.right;
        final float bottomInset = this.bitmap.getHeight() - this.bottom;
        // p is 1 at the stored rectangle and 0 at the full bitmap, so show runs 1 to 0 and grows
        // the mask, while hide runs 0 to 1 and shrinks it.
        ValueAnimator animator = ValueAnimator.ofFloat(show ? 1.0f : 0.0f, show ? 0.0f : 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = ((Float) animation.getAnimatedValue()).floatValue();
                // Each edge moves linearly with p. Example: bitmap 100x80 and rect (20,10,60,50)
                // give insets 40 and 30, and at p=0.5 the rect is (10,5,80,65).
                AnimatorView.this.left = p * startLeft;
                AnimatorView.this.top = p * startTop;
                AnimatorView.this.right = AnimatorView.this.bitmap.getWidth() - (rightInset * p);
                AnimatorView.this.bottom = AnimatorView.this.bitmap.getHeight() - (bottomInset * p);
                AnimatorView.this.invalidate();
            }
        });
        if (show) {
            // Show slows toward its end, while hide speeds up before the fade.
            animator.setInterpolator(new DecelerateInterpolator(2.0f));
        } else {
            animator.setInterpolator(new AccelerateInterpolator());
        }
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (AnimatorView.this.listener != null) {
                    AnimatorView.this.listener.onAnimateStart(show);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a show, the view becomes INVISIBLE before the listener hears about it.
                // A hide goes on to fade out, and the listener is told only after the fade ends.
                if (show) {
                    AnimatorView.this.setVisibility(View.INVISIBLE);
                    if (AnimatorView.this.listener != null) {
                        AnimatorView.this.listener.onAnimateEnd(show);
                        return;
                    }
                    return;
                }
                AnimatorView.this.fadeOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void fadeOut() {
        // Animates the view's alpha property over 200 ms, and only its end reports
        // onAnimateEnd(false).
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (AnimatorView.this.listener != null) {
                    AnimatorView.this.listener.onAnimateEnd(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(200L);
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no bitmap nothing is drawn at all, not even the rectangle.
        if (this.bitmap != null) {
            // An offscreen layer, so SRC_IN sees only the rect and not what the window drew below.
            int layer = canvas.saveLayer(null, null);
            canvas.drawRect(this.left, this.top, this.right, this.bottom, this.rectPaint);
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);
            canvas.restoreToCount(layer);
        }
    }
}
