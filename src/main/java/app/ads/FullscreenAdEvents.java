/*
 * Extends AdLoadListener with callbacks for a show failure with code and message, for an
 * impression and for an earned reward.
 */
package app.ads;

public interface FullscreenAdEvents extends AdLoadListener {
   void onAdFailedToShow(int errorCode, String errorMessage);

   void onAdImpression();

   void onUserEarnedReward();
}
