/*
 * Binds the main feedback page's views into small holder objects and hands them to a
 * FeedbackController. onFinishInflate looks up the step indicator, the select section and the
 * custom form, then builds the controller and lets it load data; refresh loads again when the page
 * is shown again. SelectLayout only holds view references, while CustomSubmitLayout also checks
 * the email and can switch to a form-only view. Each ShotCard shows one of three states: a
 * screenshot with a close mark, an empty add place, or hidden.
 */
package com.ixtafen.feedback.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.StepIndicator;

import app.ads.FeedbackPageView;

/**
 * The window's main page: choosing the scene and subtype of the reason the window handed over,
 * then the form (description, email, up to four screenshots). Its FeedbackController drives it.
 */
public final class FeedbackMainPage extends FeedbackPageView {
    private StepIndicator indicator;
    private SelectLayout selectLayout;
    private CustomSubmitLayout customSubmitLayout;
    private FeedbackController controller;

    public FeedbackMainPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int pageKey() {
        return R.layout.feedback_page_main;
    }

    @Override
    public int getLayoutId() {
        return pageKey();
    }

    @Override
    protected void onFinishInflate() {
        // Child views can only be found after inflation, which is why the lookups are here and not
        // in the constructor.
        super.onFinishInflate();
        indicator = findViewById(R.id.feedback_indicator);
        selectLayout = new SelectLayout(findViewById(R.id.feedback_select));
        customSubmitLayout = new CustomSubmitLayout(findViewById(R.id.feedback_custom));
        // Built after the holders, so they are already set when the controller is given this page.
        controller = new FeedbackController(this);
        controller.initData();
    }

    @Override
    public void refresh() {
        // Uses the controller made in onFinishInflate, so refresh must not come before inflation.
        controller.initData();
    }

    public StepIndicator getIndicator() {
        return indicator;
    }

    public SelectLayout getSelectLayout() {
        return selectLayout;
    }

    public CustomSubmitLayout getCustomSubmitLayout() {
        return customSubmitLayout;
    }

    /** The scene list and, once a scene is picked, its subtypes; each header opens its list. */
    public static final class SelectLayout {
        public final View root;
        public final ViewGroup sceneContainer;
        public final LinearLayout subtypeContainer;
        public final View sceneButton;
        public final View subtypeButton;
        public final View sceneIndicator;
        public final View subtypeIndicator;

        /**
         * Every view is searched inside root, so these ids must belong to the select section.
         */
        SelectLayout(View root) {
            this.root = root;
            sceneContainer = root.findViewById(R.id.feedback_scene_container);
            subtypeContainer = root.findViewById(R.id.feedback_subtype_container);
            sceneButton = root.findViewById(R.id.feedback_scene_button);
            subtypeButton = root.findViewById(R.id.feedback_subtype_button);
            sceneIndicator = root.findViewById(R.id.feedback_scene_indicator);
            subtypeIndicator = root.findViewById(R.id.feedback_subtype_indicator);
        }
    }

    public static final class CustomSubmitLayout {
        public final View root;
        public final EditText descriptionInput;
        public final EditText emailInput;
        public final View submitButton;
        public final View prevButton;
        public final ShotCard[] shotCards;

        CustomSubmitLayout(View root) {
            this.root = root;
            descriptionInput = root.findViewById(R.id.feedback_description);
            emailInput = root.findViewById(R.id.feedback_email);
            submitButton = root.findViewById(R.id.feedback_submit);
            prevButton = root.findViewById(R.id.feedback_prev);
            // Exactly four cards, one for each screenshot place, in order from card 1 to card 4.
            shotCards = new ShotCard[]{new ShotCard(root.findViewById(R.id.feedback_shot_card_1)),
                    new ShotCard(root.findViewById(R.id.feedback_shot_card_2)),
                    new ShotCard(root.findViewById(R.id.feedback_shot_card_3)),
                    new ShotCard(root.findViewById(R.id.feedback_shot_card_4))};
        }

        /** The email may stay empty; a typed one must look like an address, else the field says so. */
        public boolean checkInput() {
            String email = emailInput.getText().toString();
            boolean valid = email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches();
            // Passing null clears any error left by an earlier failed check.
            emailInput.setError(valid ? null : emailInput.getContext().getString(R.string.feedback_email_invalid));
            return valid;
        }

        /** The form alone, with no way back to the choice. */
        public void showSinglePage() {
            ((View) root.getParent()).findViewById(R.id.feedback_select).setVisibility(View.GONE);
            // The select section is a sibling found through the parent; once it is hidden, the
            // form is shown and Prev is removed.
            root.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.GONE);
        }
    }

    /** One screenshot place: a picture with its close mark, an empty "add" place, or hidden. */
    public static final class ShotCard {
        public final View cardView;
        public final ImageView contentView;
        private final View addView;
        private final View closeView;

        ShotCard(View cardView) {
            this.cardView = cardView;
            contentView = cardView.findViewById(R.id.feedback_shot_image);
            addView = cardView.findViewById(R.id.feedback_shot_add);
            closeView = cardView.findViewById(R.id.feedback_shot_close);
        }

        public void showShot(Bitmap bitmap, View.OnClickListener close) {
            // Each state sets all three parts, so a card can move between states in any order with
            // nothing left over.
            cardView.setVisibility(View.VISIBLE);
            contentView.setImageBitmap(bitmap);
            addView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
            // The close listener is replaced on every showShot, so it always refers to the shot
            // currently shown.
            closeView.setOnClickListener(close);
        }

        public void showEmpty() {
            cardView.setVisibility(View.VISIBLE);
            // Clearing the image drops the card's reference to the last screenshot bitmap.
            contentView.setImageBitmap(null);
            addView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        }

        public void hide() {
            // Only the card is hidden; its image and close listener stay until the next showShot
            // or showEmpty.
            cardView.setVisibility(View.GONE);
        }
    }
}
