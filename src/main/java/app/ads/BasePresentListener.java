/*
 * Relays each show event of a full-screen ad one-to-one to BidMachine's unified callback, so
 * subclasses add only the behaviour they need. The adapter reference is kept for subclasses.
 */
package app.ads;

import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.utils.BMError;

/**
 * Passes what the shown ad reports on to the SDK's callback (a completed ad is a finished one).
 */
public abstract class BasePresentListener implements InternalFullscreenAdPresentListener {
    protected final UnifiedFullscreenAdCallback callback;
    protected final BaseFullscreenAdapter adapter;

    public BasePresentListener(UnifiedFullscreenAdCallback callback, BaseFullscreenAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdShowFailed(BMError error) {
        callback.onAdShowFailed(error);
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onAdComplete() {
        // The network's "complete" is reported as "finished"; this is the only event whose name
        // changes.
        callback.onAdFinished();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }
}
