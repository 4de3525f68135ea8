/*
 * Adapts Google Mobile Ads full-screen callbacks to a BidMachine
 * InternalFullscreenAdPresentListener, turning click, dismiss, show-failure and impression events
 * into the matching listener calls.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.utils.BMError;

public class FullscreenAdCallbackAdapter extends FullScreenContentCallback {
   @NonNull
   private final InternalFullscreenAdPresentListener presentListener;

   public FullscreenAdCallbackAdapter(@NonNull InternalFullscreenAdPresentListener presentListener) {
      this.presentListener = presentListener;
   }

   @Override
   public void onAdClicked() {
      this.presentListener.onAdClicked();
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      // On dismissal, completion is reported before close, so the listener sees the ad as finished
      // before it is closed.
      this.presentListener.onAdComplete();
      this.presentListener.onAdClosed();
   }

   @Override
   public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
      // The Google AdError is converted by ErrorMapper, with InternalUnknownError as the base
      // BidMachine error.
      this.presentListener.onAdShowFailed(ErrorMapper.map(BMError.InternalUnknownError, adError));
   }

   @Override
   public void onAdImpression() {
      this.presentListener.onAdShown();
   }
}
