/*
 * Runs the feedback main page, which has two layouts: a select layout whose scene list and subtype
 * list swap by animating their heights, and a custom submit layout with a description, an email
 * field and four screenshot cards. initData pulls the session controller and page arguments, and
 * bindReasons builds one SceneItem per scene and registers this object as the page's click
 * listener. Each scene or subtype tap records the choice through sessionData.selectReason and then
 * opens the finish page, the custom submit form or a custom reason dialog. A picked image is
 * loaded on the session executor, kept in bitmapCache and added to the session's screenshot list
 * on the main thread, and refreshShots redraws all cards from that list.
 */
package com.ixtafen.feedback.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.CheckedButton;

import app.ads.FeedbackImages;
import app.ads.FeedbackSessionManager;
import app.ads.FeedbackSession;
import app.ads.ViewSlider;
import app.ads.CustomReasonDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drives the feedback main page: picking a scene and subtype, the custom submit form and up to
 * four screenshot cards. The fields controller, feedbackSession, reason and locales are set by
 * initData, and the other methods assume initData got that far.
 */
public final class FeedbackController implements View.OnClickListener {
    public final FeedbackMainPage page;
    /**
     * One entry per scene of the bound reason, in scene order; bindReasons rebuilds the list each
     * time it runs.
     */
    public final List<SceneItem> sceneItems = new ArrayList<>();

    public app.ads.FeedbackController controller;
    public FeedbackReason reason;
    /**
     * Raw list passed as is to FeedbackImages.localize when button texts are chosen.
     */
    public List locales;
    public FeedbackSession feedbackSession;
    /**
     * The height animation now running, or null; its end and cancel callbacks set it back to null.
     */
    public SwitchAnimator switchAnimator;

    public FeedbackController(FeedbackMainPage page) {
        this.page = page;
    }

    /**
     * With subType true the scene container opens and the subtype indicator shows; with false the
     * subtype container opens and the scene indicator shows.
     */
    public void animateSwitch(boolean subType){
        if (switchAnimator != null) {
            // Cancelling fires the old animator's callbacks, which hide its closing view and null
            // this field, so it must happen before the new animator is assigned below.
            switchAnimator.cancel();
        }
        FeedbackMainPage.SelectLayout selectLayout = page.getSelectLayout();
        switchAnimator = new SwitchAnimator(subType);
        switchAnimator.start();

        // The subtype button can start invisible and is revealed the first time the lists switch.
        if (selectLayout.subtypeButton.getVisibility() == View.INVISIBLE) {
            selectLayout.subtypeButton.setVisibility(View.VISIBLE);
        }


        if(subType){
            selectLayout.subtypeIndicator.setVisibility(View.VISIBLE);
            selectLayout.sceneIndicator.setVisibility(View.INVISIBLE);
        } else {
            selectLayout.subtypeIndicator.setVisibility(View.INVISIBLE);
            selectLayout.sceneIndicator.setVisibility(View.VISIBLE);
        }
    }

    public final void showCustomSubmit() {
        // Moves the step indicator to state 2 and slides both layouts forward over 200 ms.
        page.getIndicator().setCurrentState(2);
        ViewSlider.slideForward(page.getSelectLayout().root, (short) 3, 200);
        ViewSlider.slideForward(page.getCustomSubmitLayout().root, (short) 1, 200);
    }

    /**
     * Runs on the session executor. It tries the memory cache first and then the cached file, and
     * either hit goes to saveShot with no file. Otherwise the Uri's content is copied into a new
     * shot file, and that file is passed on. An IOException while reading the cache falls through
     * to the copy.
     */
    public final void loadShot(String shot, Context context, FeedbackMainPage.ShotCard shotCard, int requestId, Uri uri) {
        Bitmap bitmap = feedbackSession.bitmapCache.get(shot);
        try {
            if (bitmap == null) {
                bitmap = FeedbackImages.loadCachedBitmap(context, shot);
            }
            if (bitmap != null) {
                saveShot(shotCard, bitmap, shot, requestId, null);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            File file = FeedbackImages.createShotFile(context, shot, true);
            bitmap = FeedbackImages.copyUriToFile(context, uri, file);
            if (bitmap != null) {
                saveShot(shotCard, bitmap, shot, requestId, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void onImagePicked(Context context, FeedbackMainPage.ShotCard shotCard, int requestId, Uri uri) {
        if (uri == null) return;
        // The name is a hash of the Uri string plus ".png", so picking the same Uri twice gives
        // the same name and the loop below drops the repeat.
        String shot = FeedbackImages.hashOf(uri.toString().getBytes(StandardCharsets.UTF_8)) + ".png";

        for (FeedbackConfig.Screenshot screenshot : feedbackSession.sessionData.getScreenshots()) {
            if (screenshot.name.equals(shot)) {
                return;
            }
        }

        // Loading is moved off the main thread; loadShot posts its UI updates back through
        // saveShot.
        feedbackSession.executor.execute(() -> loadShot(shot, context, shotCard, requestId, uri));
    }

    /**
     * Close handler for cards drawn by refreshShots; it behaves exactly like onShotCloseTap.
     */
    public final void onShotCloseClick(String shot, View view) {
        removeShot(shot);
    }

    /**
     * Close handler for cards drawn right after a pick, in showShotAndNext.
     */
    public final void onShotCloseTap(String shot, View view) {
        removeShot(shot);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_scene_button) {
            FeedbackMainPage.SelectLayout selectLayout = page.getSelectLayout();
            // Acts only while the scene list is collapsed, that is, while the subtype list is
            // showing.
            if(selectLayout.sceneContainer.getVisibility() == View.GONE) {
                animateSwitch(true);
            }
        } else if (id == R.id.feedback_subtype_button) {
            FeedbackMainPage.SelectLayout selectLayout = page.getSelectLayout();
            // Switches to subtypes only from the visible scene list and only when a scene button
            // is checked.
            if (selectLayout.sceneContainer.getVisibility() == View.VISIBLE) {
                for (SceneItem sceneItem : sceneItems) {
                    if (sceneItem.button.isChecked()) {
                        animateSwitch(false);
                    }
                }
            }
        } else if (id == R.id.feedback_submit) {
            FeedbackMainPage.CustomSubmitLayout customSubmitLayout = page.getCustomSubmitLayout();
            String description = customSubmitLayout.descriptionInput.getText().toString();
            // Read before the empty-description check, so checkInput runs on every submit tap.
            boolean screenshotVerified = customSubmitLayout.checkInput();

            if (description.isEmpty()) {
                Toast.makeText(page.getContext(), R.string.feedback_description_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!screenshotVerified) {
                return;
            }

            String email = customSubmitLayout.emailInput.getText().toString();

            // An empty email field is stored as null, not as an empty string.
            feedbackSession.sessionData.setEmail(email.isEmpty() ? null : email);
            feedbackSession.sessionData.setDescription(description);

            controller.showFinishPage();
        } else if (id == R.id.feedback_prev) {
            showSelectPage();
        } else if (id == R.id.feedback_shot_card_1) {
            // The card index is also the requestId, which saveShot uses to find the next card.
            pickShot(page.getCustomSubmitLayout().shotCards[0], 0);
        } else if (id == R.id.feedback_shot_card_2) {
            pickShot(page.getCustomSubmitLayout().shotCards[1], 1);
        } else if (id == R.id.feedback_shot_card_3) {
            pickShot(page.getCustomSubmitLayout().shotCards[2], 2);
        } else if (id == R.id.feedback_shot_card_4) {
            pickShot(page.getCustomSubmitLayout().shotCards[3], 3);
        }
    }

    public final void showShotAndNext(FeedbackMainPage.ShotCard shotCard, Bitmap bitmap, String shot,
                                 @Nullable FeedbackMainPage.ShotCard next) {
        // Shows the picked image with a close action and turns the next card, if any, into an
        // empty "add" slot.
        shotCard.showShot(bitmap, v -> onShotCloseTap(shot, v));
        if (next != null) {
            next.showEmpty();
        }
    }

    public final void pickShot(FeedbackMainPage.ShotCard shotCard, int requestId) {
        Context context = page.getContext();
        // The picker calls back with the chosen Uri or, when permission is refused, with the
        // second callback, which shows a toast.
        controller.picker.pickImage(context, uri -> onImagePicked(context, shotCard,
                requestId, uri), () -> showPermissionDenied(context));
    }

    public static void showPermissionDenied(Context context) {
        Toast.makeText(context, R.string.feedback_permission_denied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each early return leaves later fields null. pageArgs[0] must hold the FeedbackReason,
     * pageArgs[1] a non-null Boolean for logo visibility, and an optional pageArgs[2] a Boolean
     * for screenshot-only mode.
     */
    public void initData() {
        controller = FeedbackSessionManager.getInstance().getController();
        if (controller == null) {
            return;
        }
        feedbackSession = controller.feedbackSession;

        Object[] pageArgs = (Object[]) controller.getPageArgs(FeedbackMainPage.pageKey());
        if (pageArgs == null) {
            return;
        }

        reason = (FeedbackReason) pageArgs[0];
        if (reason == null) {
            return;
        }
        locales = controller.locales;
        boolean logoVisible = (boolean) pageArgs[1];
        bindReasons(logoVisible);

        if (pageArgs.length > 2) {
            boolean screenshotOnly = (boolean) pageArgs[2];
            if (screenshotOnly) {
                // Screenshot-only mode hides the step indicator and shows the submit layout as a
                // single page.
                page.getIndicator().setVisibility(View.GONE);
                page.getCustomSubmitLayout().showSinglePage();
            }
        }
    }

    public void bindReasons(boolean logoVisible) {
        // Records the top-level reason as the current selection before any scene is picked.
        feedbackSession.sessionData.selectReason(reason.getId(), reason.isInput());

        FeedbackMainPage.SelectLayout selectLayout = page.getSelectLayout();
        ViewGroup sceneButtons = selectLayout.sceneContainer;
        ViewGroup subtypeButtons = selectLayout.subtypeContainer;
        sceneButtons.removeAllViews();
        subtypeButtons.removeAllViews();

        if (reason == null) return;

        // Cleared because the buttons of any earlier items were just removed from the container.
        sceneItems.clear();

        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        for (FeedbackReason.Scene scene : reason.getScenes()) {
            sceneItems.add(new SceneItem(scene, inflater));
        }

        selectLayout.sceneButton.setOnClickListener(this);
        selectLayout.subtypeButton.setOnClickListener(this);
        page.getCustomSubmitLayout().submitButton.setOnClickListener(this);
        page.getCustomSubmitLayout().prevButton.setOnClickListener(this);

        for (FeedbackMainPage.ShotCard card : page.getCustomSubmitLayout().shotCards) {
            card.cardView.setOnClickListener(this);
        }

        refreshShots();
        if (logoVisible) {
            // With logoVisible the page goes straight to the custom submit layout.
            showCustomSubmit();
        }
    }

    public final void refreshShots() {
        List<FeedbackConfig.Screenshot> shots = feedbackSession.sessionData.getScreenshots();

        // Cards with a shot show it, the first free card offers adding one, the rest are hidden.
        FeedbackMainPage.ShotCard[] shotCards = page.getCustomSubmitLayout().shotCards;
        // Starts at -1 because it is increased at the top of each pass; for example, with 2 shots
        // and 4 cards, cards 0 and 1 show shots, card 2 shows the add slot and card 3 is hidden.
        int i = -1;
        for (FeedbackMainPage.ShotCard shotCard : shotCards) {
            i++;
            int size = shots.size();
            if (size > i) {
                String shot = shots.get(i).name;
                // A bitmap read from disk is cached for the next redraw; if the read fails,
                // showShot is given null.
                Bitmap bitmap = feedbackSession.bitmapCache.get(shot);
                if (bitmap == null) {
                    try {
                        bitmap = FeedbackImages.loadCachedBitmap(page.getContext(), shot);
                        if (bitmap != null) {
                            feedbackSession.bitmapCache.put(shot, bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                shotCard.showShot(bitmap, v -> onShotCloseClick(shot, v));
            } else if (size == i) {
                shotCard.showEmpty();
            } else {
                shotCard.hide();
            }
        }
    }

    public final void showSelectPage() {
        page.getIndicator().setCurrentState(1);
        ViewSlider.slideBack(page.getCustomSubmitLayout().root, (short) 2, 200);
        ViewSlider.slideBack(page.getSelectLayout().root, (short) 1, 200);
    }

    /**
     * Called from loadShot on the executor thread. When a fresh copy was made, that file is marked
     * deleteOnExit. When the bitmap came from a cache, a shot file reference is created here with
     * the last argument false.
     */
    public final void saveShot(FeedbackMainPage.ShotCard shotCard, Bitmap bitmap, String shot,
                          int requestId, @Nullable File file) {
        feedbackSession.bitmapCache.remove(shot);
        feedbackSession.bitmapCache.put(shot, bitmap);

        // Only the first three cards have a follower; for example requestId 1 selects
        // shotCards[2], and requestId 3 gets null.
        FeedbackMainPage.ShotCard next = requestId < 3 ? page.getCustomSubmitLayout().shotCards[requestId + 1] : null;

        feedbackSession.executor.runOnMainThread(() -> showShotAndNext(shotCard, bitmap, shot, next));
        if (file != null) {
            file.deleteOnExit();
        } else {
            file = FeedbackImages.createShotFile(shotCard.contentView.getContext(), shot, false);
        }

        FeedbackConfig.Screenshot screenshot = new FeedbackConfig.Screenshot(shot, file);
        // Added on the main thread, which reads and changes the list, after the card update has
        // been posted, so the card can show the shot before the list holds it.
        feedbackSession.executor.runOnMainThread(() -> feedbackSession.sessionData.getScreenshots().add(screenshot));
    }

    /**
     * Removes only the first shot with that name, which is enough because onImagePicked keeps
     * names unique. All cards are then redrawn, and the bitmap stays in bitmapCache.
     */
    public final void removeShot(String shot) {
        Iterator<FeedbackConfig.Screenshot> iterator = feedbackSession.sessionData.getScreenshots().iterator();
        while (iterator.hasNext()) {
            FeedbackConfig.Screenshot screenshot = iterator.next();
            if (screenshot.name.equals(shot)) {
                iterator.remove();
                break;
            }
        }
        refreshShots();
    }

    /**
     * Animates a value from 0 to 1 over 200 ms, growing openView from 0 to its measured height
     * while closeView shrinks from its measured height to 0.
     */
    public final class SwitchAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float openHeight;
        public final float closeHeight;
        public final View openView;
        public final View closeView;

        public SwitchAnimator(boolean subType) {
            FeedbackMainPage.SelectLayout selectLayout = page.getSelectLayout();
            openView = subType ? selectLayout.sceneContainer : selectLayout.subtypeContainer;
            closeView = !subType ? selectLayout.sceneContainer : selectLayout.subtypeContainer;

            // Made visible before the animation starts so that its growing height is drawn.
            openView.setVisibility(View.VISIBLE);

            // Measured at the exact width of the select root with unbounded height, which gives
            // each container's natural content height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(selectLayout.root.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            openView.measure(widthSpec, heightSpec);
            openHeight = openView.getMeasuredHeight();
            closeView.measure(widthSpec, heightSpec);
            closeHeight = closeView.getMeasuredHeight();

            addUpdateListener(this);
            addListener(this);
            setDuration(200L);

            setFloatValues(0f, 1f);
        }

        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = openView.getLayoutParams();
            // For example, with openHeight 300 and value 0.5 the open view is 150 px tall and a
            // closeView of 200 is 100 px.
            layoutParams.height = (int) (value * openHeight);
            openView.setLayoutParams(layoutParams);

            layoutParams = closeView.getLayoutParams();
            layoutParams.height = (int) ((1 - value) * closeHeight);
            closeView.setLayoutParams(layoutParams);
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) { }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            switchAnimator = null;
            closeView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            closeView.setLayoutParams(layoutParams);
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {
            switchAnimator = null;
            closeView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            closeView.setLayoutParams(layoutParams);
        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) { }
    }

    /**
     * One scene button; the constructor inflates it into the scene container, adds it and sets its
     * localized text.
     */
    public final class SceneItem implements View.OnClickListener {
        public final CheckedButton button;
        public final FeedbackReason.Scene scene;
        public final LayoutInflater inflater;

        public SceneItem(FeedbackReason.Scene scene, LayoutInflater inflater) {
            this.scene = scene;
            this.inflater = inflater;
            button = (CheckedButton) inflater.inflate(R.layout.feedback_check_button,
                    page.getSelectLayout().sceneContainer, false);
            page.getSelectLayout().sceneContainer.addView(button);

            button.setOnClickListener(this);
            button.setText(FeedbackImages.localize(locales, scene.getDescriptions()));
        }

        @Override
        public void onClick(final View v) {
            // The earlier checked state decides below whether the subtype list is rebuilt or only
            // shown again.
            boolean checked = button.isChecked();

            button.setChecked(true);

            // Keeps at most one scene checked by unchecking every other item.
            for (SceneItem sceneItem : sceneItems) {
                if (sceneItem != this) {
                    sceneItem.button.setChecked(false);
                }
            }

            feedbackSession.sessionData.selectReason(scene.getId(), scene.isInput());

            // An input scene has no subtype step: its button is unchecked again and the custom
            // submit form opens.
            if (scene.isInput()) {
                button.setChecked(false);
                showCustomSubmit();
                return;
            }

            LinearLayout subtypeLayout = page.getSelectLayout().subtypeContainer;

            if (!checked) {
                subtypeLayout.removeAllViews();
                for (FeedbackReason.Subtype subtype : scene.getSubtypes()) {
                    new SubtypeItem(scene, subtype, inflater);
                }
                // Posted so that the new subtype buttons are laid out before SwitchAnimator
                // measures the container.
                subtypeLayout.post(this::showSubtypes);
            } else {
                // Tapping the scene that is already checked keeps the existing subtype buttons and
                // only switches to them.
                animateSwitch(false);
            }
        }

        public final void showSubtypes() {
            FeedbackController.this.animateSwitch(false);
        }
    }

    /**
     * One subtype button; the instance lives on as the button's click listener.
     */
    public final class SubtypeItem implements View.OnClickListener {
        public final FeedbackReason.Subtype subtype;
        public final FeedbackReason.Scene scene;

        public SubtypeItem(FeedbackReason.Scene scene, FeedbackReason.Subtype subtype, LayoutInflater inflater) {
            this.subtype = subtype;
            this.scene = scene;

            CheckedButton button = (CheckedButton) inflater.inflate(R.layout.feedback_check_button,
                    page.getSelectLayout().subtypeContainer, false);
            page.getSelectLayout().subtypeContainer.addView(button);

            button.setOnClickListener(this);
            button.setText(FeedbackImages.localize(locales, subtype.getDescriptions()));
        }

        @Override
        public void onClick(View v) {
            // Records the subtype first, whichever branch runs next.
            feedbackSession.sessionData.selectReason(subtype.getId(), subtype.isInput());
            // This one fixed subtype id closes the current dialog and opens CustomReasonDialog on
            // the same session data.
            if(subtype.getId().equals("xd45kd8jfn661jqa")){
                controller.dismissDialog();
                CustomReasonDialog customReasonDialog = new CustomReasonDialog(page.getContext(),controller,feedbackSession.sessionData);
                customReasonDialog.show();
            } else if(!subtype.isInput() && !scene.isOtherScene()) {
                controller.showFinishPage();
            } else {
                showCustomSubmit();
            }
        }
    }
}
