// Stand-in for Google Mobile Ads (com.google.android.gms.ads): what a full-screen ad reports while shown; empty bodies.
package com.google.android.gms.ads;

/**
 * Empty bodies as in Google Mobile Ads, but this stub lacks onAdShowedFullScreenContent.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }
}
