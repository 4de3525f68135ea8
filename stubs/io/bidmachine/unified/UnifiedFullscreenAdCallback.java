// Stand-in for the BidMachine SDK: what a full-screen network adapter reports to the SDK.
package io.bidmachine.unified;

import io.bidmachine.utils.BMError;

public interface UnifiedFullscreenAdCallback {
    void onAdShown();

    void onAdShowFailed(BMError error);

    void onAdClicked();

    void onAdFinished();

    void onAdClosed();
}
