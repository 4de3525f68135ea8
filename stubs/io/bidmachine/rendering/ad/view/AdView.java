// Stand-in for the BidMachine SDK (rendering): the ad view; t(adView, view) shows that view in it,
// which renders nothing here.
package io.bidmachine.rendering.ad.view;

import io.bidmachine.rendering.internal.view.f;

public class AdView {
    public static void t(AdView adView, f view) {
    }
}
