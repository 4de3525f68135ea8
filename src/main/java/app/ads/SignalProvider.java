/*
 * Two entry points that differ only by the key. SignalResultHandler shows the completing side: it
 * writes each result into a ParameterMap and then calls complete on a SignalRequest.
 */
package app.ads;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

/**
 * Collects a SCAR signal for a format into the params, then completes the request; the second
 * call names the key (placement) the signal goes under.
 */
public interface SignalProvider {
    void requestSignal(Context context, UnityAdFormat format, SignalRequest request, ParameterMap params);

    void requestSignalFor(Context context, String key, UnityAdFormat format, SignalRequest request, ParameterMap params);
}
