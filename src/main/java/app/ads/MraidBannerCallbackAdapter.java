/*
 * Forwards MRAID banner view events to a BidMachine UnifiedBannerAdCallback. Load, show, expiry
 * and failure events map straight across, and IabUtils.mapError converts the IabError values.
 * Close, expand and video-play events are received but produce no callback.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.explorestack.iab.IabError;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;
import com.explorestack.iab.utils.IabClickCallback;
import com.explorestack.iab.utils.Utils;

import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.utils.IabUtils;

public class MraidBannerCallbackAdapter implements MraidViewListener {
   @NonNull
   private final UnifiedBannerAdCallback callback;

   public MraidBannerCallbackAdapter(@NonNull UnifiedBannerAdCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onClose(@NonNull MraidView view) {
   }

   @Override
   public void onExpand(@NonNull MraidView view) {
   }

   @Override
   public void onExpired(@NonNull MraidView view, @NonNull IabError error) {
      this.callback.onAdExpired();
   }

   @Override
   public void onLoadFailed(@NonNull MraidView view, @NonNull IabError error) {
      this.callback.onAdLoadFailed(IabUtils.mapError(error));
   }

   @Override
   public void onLoaded(@NonNull MraidView view) {
      // The MraidView itself is passed on as the loaded banner view.
      this.callback.onAdLoaded(view);
   }

   @Override
   public void onOpenBrowser(@NonNull MraidView view, @NonNull String url, @NonNull IabClickCallback clickCallback) {
      // The click is reported before the browser opens. clickHandled is called only from the
      // Runnable given to Utils.openBrowser, so the MRAID side learns the click is done only when
      // that Runnable runs.
      this.callback.onAdClicked();
      Utils.openBrowser(view.getContext(), url, new Runnable() {
         @Override
         public void run() {
            clickCallback.clickHandled();
         }
      });
   }

   @Override
   public void onPlayVideo(@NonNull MraidView view, @NonNull String url) {
   }

   @Override
   public void onShowFailed(@NonNull MraidView view, @NonNull IabError error) {
      this.callback.onAdShowFailed(IabUtils.mapError(error));
   }

   @Override
   public void onShown(@NonNull MraidView view) {
      this.callback.onAdShown();
   }
}
