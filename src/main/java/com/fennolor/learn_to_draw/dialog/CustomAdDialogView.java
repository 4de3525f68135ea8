/*
 * Shows a modal dialog as a full-size, semi-transparent ConstraintLayout placed on top of a given
 * parent layout. Callers set string resource ids for the title, message and buttons, set a click
 * listener, then call show(). show() inflates the dialog layout, centres it, fills in only the
 * parts whose ids are non-zero, attaches this view to the parent and fades it in. A button click,
 * or a down touch outside the content, fades the view out, and it removes itself from the parent
 * when the fade ends.
 */
package com.fennolor.learn_to_draw.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennolor.learn_to_draw.R;

import app.ads.TouchUtils;

public class CustomAdDialogView extends ConstraintLayout implements View.OnClickListener {
    public View contentView;
    public ButtonClickListener listener;
    public Activity activity;
    public boolean hasAd;
    /**
     * String resource ids for the buttons, title and message; 0 means unset, and show() then
     * leaves that view untouched.
     */
    public int negativeText;
    public int positiveText;

    public void setTitleText(int titleText) {
        this.titleText = titleText;
    }

    public void setNegativeText(int negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(int positiveText) {
        this.positiveText = positiveText;
    }

    public int titleText;

    public void setMsgText(int msgText) {
        this.msgText = msgText;
    }

    public int msgText;

    public ConstraintLayout parentLayout;
    public Context context;

    public interface DismissListener {
    }

    public interface ButtonClickListener {
        void onButtonClick(int id);
    }

    /**
     * show() uses both parentLayout and context, and only this constructor sets them; the
     * attribute-set constructors leave them null.
     */
    public CustomAdDialogView(Context context, ConstraintLayout constraintLayout) {
        this(context, (AttributeSet) null);
        parentLayout = constraintLayout;
        this.context = context;
    }

    public CustomAdDialogView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomAdDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * This runs from the three-argument constructor, which every constructor chains into. Setting
     * the id matters because addContent anchors the content's constraints to getId().
     */
    public final void initView() {
        // The backdrop covers the whole parent layout.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Semi-transparent black backdrop
        setBackgroundColor(0xAA000000);
        setId(R.id.custom_ad_dialog_view);
    }

    public void dismiss() {
        fadeOut();
    }

    public CustomAdDialogView setListener(ButtonClickListener buttonClickListener) {
        listener = buttonClickListener;
        return this;
    }

    public void show() {
        // The layout is inflated without a root, so the root's XML layout params are not applied;
        // addContent then gives it its own WRAP_CONTENT params.
        View content = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog, null);
        try {
            addContent(content);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) content.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            content.setLayoutParams(layoutParams);
        } catch (Exception e) {
            // If adding or sizing the content throws, show() returns before this view is added to
            // the parent, so nothing appears on screen.
            return;
        }

        // The buttons are wired only when a positive label is set, and the negative button is made
        // visible only if both labels are set. For example, positiveText set with negativeText 0
        // gives a single-button dialog.
        if (positiveText != 0) {
            TextView negativeButton = findViewById(R.id.dialog_negative);
            TextView positiveButton = findViewById(R.id.dialog_positive);
            positiveButton.setOnClickListener(this);
            positiveButton.setText(positiveText);
            if (negativeText != 0) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setOnClickListener(this);
                negativeButton.setText(negativeText);
            }
        }
        if (titleText != 0) {
            TextView titleView = findViewById(R.id.title);
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        if (msgText != 0) {
            TextView msgView = findViewById(R.id.msg);
            msgView.setText(msgText);
            msgView.setVisibility(View.VISIBLE);
        }


        // The view is attached first and then faded in, with alpha animated from 0 to 1.
        parentLayout.addView(this);
        ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f}).start();
    }


    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onButtonClick(view.getId());
        }
        fadeOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every down event is consumed, so touches never reach the views underneath the backdrop.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch outside the content dismisses the dialog
            if (!TouchUtils.isInside(contentView, motionEvent)) {
                fadeOut();
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The stored contentView is the area onTouchEvent tests, so that touches inside it do not
     * dismiss the dialog.
     */
    public void addContent(View view) {
        // Tying all four sides to this view centres the content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = getId();
        layoutParams.bottomToBottom = getId();
        layoutParams.leftToLeft = getId();
        layoutParams.rightToRight = getId();
        view.setLayoutParams(layoutParams);
        contentView = view;
        addView(view);
    }


    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Removal is deferred to onAnimationEnd so that the fade stays visible. Any exception from
     * removeView is printed and not rethrown.
     */
    public void fadeOut() {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // parentLayout is null unless the (Context, ConstraintLayout) constructor was
                // used.
                try {
                    CustomAdDialogView.this.parentLayout.removeView(CustomAdDialogView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        fadeAnimator.start();
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHasAD(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
    }
}
