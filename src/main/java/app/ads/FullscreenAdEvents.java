package app.ads;

public interface FullscreenAdEvents extends AdEventListener {
   void onAdFailedToShow(int errorCode, String errorMessage);

   void onAdImpression();

   void onUserEarnedReward();
}
