/*
 * Builds the feedback window's first page from the reasons held by the FeedbackSessionManager
 * singleton, showing a loading line while that list is empty. refresh rebuilds the whole list each
 * time, so it can run again once reasons arrive. Each button's click goes to choose, which writes
 * the pick into the controller's session data and then moves the window to a dialog, the finish
 * page or the reason's own page.
 */
package com.ixtafen.feedback.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.CheckedButton;

import java.util.List;

import app.ads.CustomReasonDialog;
import app.ads.FeedbackController;
import app.ads.FeedbackImages;
import app.ads.FeedbackPageView;
import app.ads.FeedbackSessionManager;

/**
 * The window's first page: one button per reason the server gave (a loading line until then).
 */
public final class FeedbackStartPage extends FeedbackPageView {

    public FeedbackStartPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page's layout id doubles as its key, and it can be read without an instance.
     */
    public static int pageKey() {
        return R.layout.feedback_page_start;
    }

    @Override
    public int getLayoutId() {
        return pageKey();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the layout's children exist, since refresh looks up the list and loading views
        // by id.
        refresh();
    }

    @Override
    public void refresh() {
        FeedbackController window = FeedbackSessionManager.getInstance().getController();
        List<FeedbackReason> reasons = FeedbackSessionManager.getInstance().getItems();
        ViewGroup list = findViewById(R.id.feedback_reason_list);
        // Buttons from an earlier refresh are cleared first, so repeated calls never duplicate
        // them.
        list.removeAllViews();
        findViewById(R.id.feedback_loading).setVisibility(reasons.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FeedbackReason reason : reasons) {
            // Inflated without attaching so the button takes the list's layout params; it is added
            // below.
            CheckedButton button = (CheckedButton) inflater.inflate(R.layout.feedback_check_button, list, false);
            button.setText(FeedbackImages.localize(window.locales, reason.getDescriptions()));
            button.setOnClickListener(v -> choose(window, reason));
            list.addView(button);
        }
    }

    /**
     * The own-reason id opens its dialog, a reason with nothing to choose or write goes to the
     * finish page, one that asks for text to the form alone, the others to their scenes.
     */
    private static void choose(FeedbackController window, FeedbackReason reason) {
        FeedbackConfig draft = window.feedbackSession.sessionData;
        // Custom is tested before direct submit, so a reason flagged both ways opens the dialog.
        if (reason.isCustomReason()) {
            draft.selectReason(reason.getId(), reason.isInput());
            window.dismissDialog();
            new CustomReasonDialog(window.dialog.getContext(), window, draft).show();
        } else if (reason.isDirectSubmit()) {
            draft.selectReason(reason.getId(), false);
            window.showFinishPage();
        } else {
            window.restorePage(reason, reason.isInput(), reason.isInput());
        }
    }
}
