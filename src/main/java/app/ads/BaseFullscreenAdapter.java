/*
 * Abstract base for a BidMachine full-screen adapter that works through a GAM network context.
 * Subclasses implement load, which may throw any Throwable to its caller, and supply the present
 * listener that forwards show events. onDestroy is an empty hook that subclasses may override.
 */
package app.ads;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.unified.UnifiedMediationParams;

/**
 * A full-screen ad adapter over a GAM network: load asks the network for the ad, and the present
 * listener of the last load reports the shown ad.
 */
public abstract class BaseFullscreenAdapter {
    /**
     * Set once in the constructor and shared with subclasses.
     */
    protected final NetworkContext gamNetwork;

    public BaseFullscreenAdapter(NetworkContext gamNetwork) {
        this.gamNetwork = gamNetwork;
    }

    public abstract InternalFullscreenAdPresentListener getPresentListener();

    public void onDestroy() {
    }

    public abstract void load(ContextProvider contextProvider,
                              UnifiedFullscreenAdCallback callback,
                              UnifiedFullscreenAdRequestParams params,
                              UnifiedMediationParams mediationParams,
                              NetworkAdUnit networkAdUnit) throws Throwable;
}
