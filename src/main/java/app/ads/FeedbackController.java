/*
 * Drives a feedback dialog that swaps page views inside one container, moving between start, main
 * and finish pages. The constructor sets up the shared session manager, registers itself, picks a
 * draft config and chooses the first page, so the dialog's views must already exist or findView
 * throws. Reason items live in the manager's shared list; loadItems fetches them on the session
 * executor and posts them to updateItems on the main thread. The volatile destroyed flag, set by
 * onDestroy, keeps late results from touching pages.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.core.util.Consumer;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.internal.FeedbackFinishPage;
import com.ixtafen.feedback.internal.FeedbackMainPage;
import com.ixtafen.feedback.internal.FeedbackStartPage;
import com.ixtafen.feedback.internal.FeedbackConfig;
import com.ixtafen.feedback.internal.FeedbackReason;
import com.ixtafen.feedback.internal.FeedbackApi;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FeedbackController implements View.OnClickListener {

    public final FeedbackWindow dialog;
    public final PermissionFragment picker;
    public final FeedbackSession feedbackSession;

    public final FrameLayout pageContainer;
    /**
     * Page arguments keyed by the same int passed to showPage; restorePage stores an Object[] of
     * reason, rich flag and input flag, and getPageArgs reads it back.
     */
    public final Map<Integer, Object> pendingPages = new ArrayMap<>();

    public final List<String> locales;
    public final boolean fullScreen;
    public boolean dismissible = true;

    /**
     * showPage replaces this only after its beforeShow consumer has run, so bindFinishPage still
     * sees the page being left.
     */
    public FeedbackPageView currentPage = null;
    /**
     * Volatile because loadItems reads it on the session executor while onDestroy sets it
     * elsewhere.
     */
    public volatile boolean destroyed;

    public FeedbackController(FeedbackWindow dialog, String appId, String version, String appSecret, PermissionFragment picker, FeedbackCallbacks.Listener listener, FeedbackCallbacks.VerifyEffect verifyEffect, boolean fullScreen) {
        this.dialog = dialog;
        this.picker = picker;
        this.fullScreen = fullScreen;

        locales = FeedbackUtils.readLocales(dialog.getContext());

        pageContainer = (FrameLayout) findView(R.id.feedback_page_parent);

        FeedbackSessionManager sessionManager = FeedbackSessionManager.getInstance();
        sessionManager.init(dialog.getContext());
        sessionManager.setController(this);

        // A draft from an earlier session is reused as is; otherwise a new config is built, and
        // either one is saved back as the draft.
        FeedbackConfig cachedSession = sessionManager.getDraft();
        FeedbackConfig session = cachedSession;
        if (session == null) {
            session = new FeedbackConfig(dialog.getContext(), version, appSecret, appId, null);
        }
        sessionManager.setDraft(session);
        feedbackSession = new FeedbackSession(verifyEffect, listener, version, session);

        findView(R.id.feedback_close).setOnClickListener(this);

        // A request starts only when the shared list is empty, so items already loaded by an
        // earlier controller are reused; the pending task is kept in loadTask.
        if (sessionManager.getItems().isEmpty()) {
            feedbackSession.onLoadStart();
            feedbackSession.loadTask = feedbackSession.executor.submit(this::loadItems);
        }

        // At least 4 items are needed because items.get(3) is read. The fourth item is always the
        // reason passed on, and the matched item supplies only its isInput() flag.
        if (cachedSession != null && sessionManager.getItems().size() >= 4) {
            // restore session page
            String prevId = cachedSession.getReasonId();
            // Restore needs a reason id in the draft and an item with that id; the first match
            // wins, and if none matches the loop ends and the start page is shown.
            if (prevId != null) {
                List<FeedbackReason> items = sessionManager.getItems();
                for (int i = 0, size = items.size(); i < size; i++) {
                    FeedbackReason item = items.get(i);
                    if (prevId.equals(item.getId())) {
                        restorePage(items.get(3), true, item.isInput());
                        return;
                    }
                }
            }
        }

        // show start page
        showStartPage();

    }

    /**
     * Throws NullPointerException with the message View is null when the dialog has no view with
     * that id.
     */
    public final View findView(int id) {
        View view = dialog.findViewById(id);
        Objects.requireNonNull(view, "View is null");
        return view;
    }

    /**
     * Will call {@code dialog.dismiss()}.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public Object getPageArgs(int pageId) {
        return pendingPages.get(pageId);
    }

    /**
     * Will call {@code dialog.hide()}.
     */
    public void hideDialog() {
        dialog.hide();
    }

    /**
     * The shared list is replaced in place before the destroyed check, so it still changes after
     * onDestroy; only the refresh is skipped then, or when no page is shown yet.
     */
    public final void updateItems(List<FeedbackReason> items) {
        List<FeedbackReason> instanceItems = FeedbackSessionManager.getInstance().getItems();
        instanceItems.clear();
        instanceItems.addAll(items);

        if (destroyed) return;

        FeedbackPageView page = currentPage;
        if (page == null) return;
        page.refresh();
    }

    /**
     * Runs as showPage's beforeShow, before currentPage changes, so the checks look at the
     * previous page. In full screen the page fills its parent; after a main page the height is
     * copied; after a start page it is scaled up. Any other previous page keeps the inflated
     * height.
     */
    public final void bindFinishPage(FeedbackFinishPage page) {
        page.getFinishButton().setOnClickListener(this);

        if (fullScreen) {
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            page.setLayoutParams(lp);
        } else if (currentPage instanceof FeedbackMainPage) {
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            lp.height = ((FeedbackMainPage) currentPage).getHeight();
            page.setLayoutParams(lp);
        } else if (currentPage instanceof FeedbackStartPage) {
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            // The cast truncates: a start page 333 px tall gives 333 * 1.35 = 449.55, so 449 px.
            lp.height = (int) (((FeedbackStartPage) currentPage).getHeight() * 1.35F);
            page.setLayoutParams(lp);
        }
    }

    public void onDestroy() {
        destroyed = true;
        feedbackSession.destroy(dismissible);
    }

    /**
     * Runs on the session executor. destroyed is checked before and after the blocking fetch, so a
     * dialog closed during the request gets no update; on IOException the trace is printed and
     * nothing is posted.
     */
    public final void loadItems() {
        try {
            if (destroyed) return;
            List<FeedbackReason> items = FeedbackApi.fetchFeedbackConfig(feedbackSession.httpClient, feedbackSession.appId);
            feedbackSession.loadTask = null;
            if (destroyed) return;

            // updateItems touches page views, so it is posted to the main thread rather than
            // called here.
            feedbackSession.executor.runOnMainThread(() -> updateItems(items));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        dialog.show();
    }

    public final void onFinishClicked() {
        // Clicks are ignored unless the finish page is showing; dismissDialog is handed to the
        // animation as its callback.
        if (!(currentPage instanceof FeedbackFinishPage)) {
            return;
        }
        FeedbackFinishPage page = (FeedbackFinishPage) currentPage;
        feedbackSession.playFinishAnimation(page.getFinishButton(), page.getAnimView(), this::dismissDialog, false);
    }

    /**
     * show page
     *
     * @param layoutId   the layout id of page view
     * @param beforeShow consumer
     */
    public final void showPage(int layoutId, Consumer beforeShow) {
        FeedbackPageView previousPage = currentPage;
        // Asking for the layout already shown does nothing, so no second copy is inflated.
        if (previousPage != null && previousPage.getLayoutId() == layoutId) {
            return;
        }
        // The last argument is true only for the start page layout.
        FeedbackPageView nextPage = FeedbackUtils.inflatePage(dialog.getLayoutInflater(), pageContainer, layoutId, layoutId == R.layout.feedback_page_start);
        if (beforeShow != null) {
            beforeShow.accept(nextPage);
        }
        currentPage = nextPage;
        FeedbackUtils.switchPage(previousPage, nextPage, pageContainer);
    }

    public void restorePage(FeedbackReason reason, boolean rich, boolean isInput) {
        int pageId = FeedbackMainPage.pageKey();
        // The arguments are stored before showPage inflates the page, so they are in place when it
        // is created.
        pendingPages.put(pageId, new Object[]{reason, rich, isInput});
        showPage(pageId, null);
    }

    public void showFinishPage() {
        showPage(FeedbackFinishPage.pageKey(), (Consumer<FeedbackFinishPage>) this::bindFinishPage);
    }

    public void showStartPage() {
        showPage(FeedbackStartPage.pageKey(), null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_close) {
            dismissDialog();
        } else if (v.getId() == R.id.feedback_finish_button) {
            onFinishClicked();
        }
    }

}
