/*
 * Turns signal requests into asynchronous Google Mobile Ads queries. A request without a placement
 * id reports an error at once through onSignalError. With one, a default AdRequest is built, the
 * Unity format is mapped to a GMA format, and QueryInfo generation is started with a callback
 * carrying the placement id and a SignalResultHandler.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

/**
 * Signal provider for GMA v2000 SCAR
 */
public class UnityScarSignalProvider extends BaseSignalProvider implements SignalProvider {

    /**
     * Read each time requestSignalFor builds a handler, so a new listener applies only to later
     * requests.
     */
    public SignalResultListener mResultListener;

    public UnityScarSignalProvider(SignalResultListener resultListener) {
        mResultListener = resultListener;
    }

    @Override
    public void requestSignal(Context context, UnityAdFormat format, SignalRequest request,
            ParameterMap params) {
        String message = "GMA v2000 - SCAR signal retrieval without a placementId not relevant";
        onSignalError(message, request, params);
    }

    @Override
    public void requestSignalFor(Context context, String placementId, UnityAdFormat format,
            SignalRequest request, ParameterMap params) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryCallback queryCallback =
                new QueryCallback(placementId,
                        new SignalResultHandler(request, mResultListener, params));

        // The result arrives later through QueryCallback, which holds the placement id and wraps
        // the request, listener and params.
        QueryInfo.generate(context, toAdFormat(format), adRequest, queryCallback);
    }

    /**
     * Interstitial and rewarded map directly; banner and any other Unity format give BANNER. A
     * null format throws NullPointerException from the switch.
     */
    public AdFormat toAdFormat(UnityAdFormat format) {
        switch (format) {
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            case BANNER:
            default:
                return AdFormat.BANNER;
        }
    }
}
