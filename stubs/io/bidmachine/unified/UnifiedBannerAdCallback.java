// Stand-in for the BidMachine SDK: what a banner network adapter reports to the SDK.
package io.bidmachine.unified;

import android.view.View;

import io.bidmachine.utils.BMError;

public interface UnifiedBannerAdCallback {
    void onAdLoaded(View view);

    void onAdLoadFailed(BMError error);

    void onAdExpired();

    void onAdShown();

    void onAdShowFailed(BMError error);

    void onAdClicked();
}
