/*
 * Adapts Google Mobile Ads full-screen content callbacks to a BidMachine
 * InternalFullscreenAdPresentListener. Each event maps to exactly one listener call, except
 * dismissal.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.utils.BMError;

public class FullscreenAdCallback extends FullScreenContentCallback {

    @NonNull
    private final InternalFullscreenAdPresentListener presentListener;

    public FullscreenAdCallback(@NonNull InternalFullscreenAdPresentListener presentListener) {
        this.presentListener = presentListener;
    }

    @Override
    public void onAdClicked() {
        presentListener.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is reported as completion first and close second.
        presentListener.onAdComplete();
        presentListener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // The AdError is converted by ErrorMapper, with BMError.InternalUnknownError passed
        // alongside it.
        presentListener.onAdShowFailed(
            ErrorMapper.map(BMError.InternalUnknownError, adError));
    }

    @Override
    public void onAdImpression() {
        // An impression event, rather than the moment the ad is shown, is what triggers onAdShown.
        presentListener.onAdShown();
    }
}
