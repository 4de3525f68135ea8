/*
 * A full-screen adapter calls loadInterstitial once per ad unit and hands it the listener.
 */
package app.ads;

import io.bidmachine.NetworkAdUnit;

/**
 * The GAM network a full-screen adapter loads through: it loads an interstitial for the ad unit
 * and reports the shown ad to the present listener.
 */
public interface NetworkContext {
    void loadInterstitial(NetworkAdUnit networkAdUnit, PresentListener listener);
}
