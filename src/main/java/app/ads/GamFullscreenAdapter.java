/*
 * A fullscreen ad adapter that keeps the present listener made by its latest load so the base
 * class can fetch it through getPresentListener. load wraps the callback and this adapter in a
 * GamPresentListener, stores it, then asks the network context to load an interstitial for the ad
 * unit with that listener. onDestroy clears the listener before the base cleanup, so
 * getPresentListener returns null until load runs again.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.unified.UnifiedMediationParams;

public class GamFullscreenAdapter extends BaseFullscreenAdapter {

    @VisibleForTesting
    @Nullable PresentListener listener;

    public GamFullscreenAdapter(@NonNull NetworkContext gamNetwork) {
        super(gamNetwork);
    }

    @Override
    public @Nullable InternalFullscreenAdPresentListener getPresentListener() {
        return listener;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                        @NonNull UnifiedFullscreenAdCallback callback,
                        @NonNull UnifiedFullscreenAdRequestParams params,
                        @NonNull UnifiedMediationParams mediationParams,
                        @NonNull NetworkAdUnit networkAdUnit) throws Throwable {
        // The listener is stored before loadInterstitial is called, so a lookup made during that
        // call already finds it; if loadInterstitial throws, the new listener stays stored.
        GamPresentListener presentListener = new GamPresentListener(callback, this);
        listener = presentListener;
        gamNetwork.loadInterstitial(networkAdUnit, presentListener);
    }

    /**
     * Adds nothing to BasePresentListener; it joins that base with the PresentListener type the
     * listener field needs.
     */
    public static final class GamPresentListener extends BasePresentListener implements PresentListener {

        public GamPresentListener(@NonNull UnifiedFullscreenAdCallback callback, @NonNull BaseFullscreenAdapter adapter) {
            super(callback, adapter);
        }
    }

}
