// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads): a bid request. There is no
// bidder to ask here, so every request fails with no fill, on the main looper.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    public DTBAdSize[] sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        // The Amazon SDK sends this bid request to its ad servers instead.
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("no fill")));
    }
}
