/*
 * Returns a new, default AdRequest on every call, with nothing added to it.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request a signal query is made with.
 */
public class AdRequestProvider {
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
