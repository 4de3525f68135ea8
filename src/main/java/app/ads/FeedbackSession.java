/*
 * Runs one feedback window's background work on its own FeedbackWorker and reports results on the
 * main thread. The draft FeedbackConfig given at construction is both the form's data and what
 * gets sent, and the app id is read from it once. playFinishAnimation drives the finish button
 * through submit. destroy cancels a running load and, when releasing, also stops the worker and
 * drops the cached bitmaps.
 */
package app.ads;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.core.util.Consumer;

import com.ixtafen.feedback.internal.FeedbackApi;
import com.ixtafen.feedback.internal.FeedbackConfig;
import com.ixtafen.feedback.internal.FeedbackHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * One feedback window's work off the main thread: loading the reasons and sending the draft, on
 * its own worker.
 */
public final class FeedbackSession {
    public final FeedbackWorker executor = new FeedbackWorker();
    public final FeedbackHttpClient httpClient = new FeedbackHttpClient();
    /** The app id whose reasons are loaded. */
    public final String appId;
    public final FeedbackConfig sessionData;
    public final Map<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    public final FeedbackCallbacks.VerifyEffect verifyEffect;
    public final FeedbackCallbacks.Listener listener;
    public final String version;
    /**
     * volatile, so a Future stored by one thread is seen by another thread that cancels it.
     */
    public volatile Future<?> loadTask;

    public FeedbackSession(FeedbackCallbacks.VerifyEffect verifyEffect, FeedbackCallbacks.Listener listener, String version, FeedbackConfig draft) {
        this.verifyEffect = verifyEffect;
        this.listener = listener;
        this.version = version;
        this.sessionData = draft;
        this.appId = draft.getAppId();
    }

    /** A new load replaces one still running. */
    public void onLoadStart() {
        Future<?> task = loadTask;
        // cancel(true) also interrupts the load if it has already started.
        if (task != null) task.cancel(true);
    }

    /**
     * Sends the draft on the worker. The listener, then done, get the result on the main thread.
     */
    public void submit(Consumer<Boolean> done) {
        executor.execute(() -> {
            boolean sent = false;
            try {
                // The third argument says whether the draft has a description; the install
                // identifier is sent with it and stays null unless FeedbackSessionManager.init has
                // run.
                sent = FeedbackApi.submitFeedback(httpClient, sessionData, sessionData.getDescription() != null,
                        FeedbackSessionManager.getInstance().getIdentifier());
            } catch (IOException e) {
                // An IOException counts as not sent, so the callbacks still get false instead of
                // no answer.
                e.printStackTrace();
            }
            Log.i("feedback", "version " + version + (sent ? " sent" : " not sent"));
            // sent is copied to a local that is never reassigned, because the lambda below may
            // only capture effectively final variables.
            boolean result = sent;
            // The listener hears first and done second, both on the main thread because they touch
            // views.
            executor.runOnMainThread(() -> {
                if (listener != null) listener.onResult(result);
                done.accept(result);
            });
        });
    }

    /**
     * The finish button: the effect plays on animView while the draft is sent. Once it is sent the
     * draft is dropped (unless keepDraft) and onEnd runs; a failure gives the button back.
     */
    public void playFinishAnimation(View button, View animView, Runnable onEnd, boolean keepDraft) {
        // Disabling the button stops a second tap from sending the same draft again while this
        // send is running.
        button.setEnabled(false);
        animView.setVisibility(View.VISIBLE);
        if (verifyEffect != null) verifyEffect.play(animView);
        submit(sent -> {
            animView.setVisibility(View.INVISIBLE);
            if (sent) {
                // Clearing the shared draft means the next window starts a new feedback instead of
                // reopening the one just sent.
                if (!keepDraft) FeedbackSessionManager.getInstance().setDraft(null);
                onEnd.run();
            } else {
                button.setEnabled(true);
            }
        });
    }

    /** The window closed: loading stops, and with release the worker and the pictures go too. */
    public void destroy(boolean release) {
        // Reuses onLoadStart to cancel any running load; with release, shutdown also interrupts a
        // send still in progress.
        onLoadStart();
        if (release) {
            executor.shutdown();
            bitmapCache.clear();
        }
    }
}
