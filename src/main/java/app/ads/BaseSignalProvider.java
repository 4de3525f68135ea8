/*
 * Default SignalProvider helpers: the key a format's signal goes under, and error handling that
 * labels the parameters and ends the request.
 */
package app.ads;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.Locale;

public abstract class BaseSignalProvider implements SignalProvider {

    /** The key a format's signal goes under, e.g. "rewarded". */
    public String signalKeyFor(UnityAdFormat format) {
        // Locale.ROOT keeps the lower-casing independent of the device locale, so REWARDED becomes
        // "rewarded" even under a Turkish locale.
        return format.name().toLowerCase(Locale.ROOT);
    }

    /** An error also ends the request; its text becomes the params' label. */
    public void onSignalError(String message, SignalRequest request, ParameterMap params) {
        params.setLabel(message);
        request.complete();
    }
}
