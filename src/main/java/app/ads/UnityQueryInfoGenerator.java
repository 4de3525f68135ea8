/*
 * Produces ad signals for Unity ad formats with the Google Mobile Ads QueryInfo API. requestSignal
 * gets a key from signalKeyFor and passes it on to requestSignalFor. requestSignalFor builds an
 * AdRequest from the provider, wraps the signal request and parameters in a SignalResultHandler
 * and starts QueryInfo generation. It returns before any result exists.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public class UnityQueryInfoGenerator extends BaseSignalProvider implements SignalProvider {
    public AdRequestProvider adRequestProvider;


    public UnityQueryInfoGenerator(AdRequestProvider adRequestProvider) {
        this.adRequestProvider = adRequestProvider;
    }



    @Override
    public void requestSignal(Context context, UnityAdFormat unityAdFormat, SignalRequest signalRequest, ParameterMap params) {
        String key = signalKeyFor(unityAdFormat);
        requestSignalFor(context, key, unityAdFormat, signalRequest, params);
    }


    @Override
    public void requestSignalFor(final Context context, final String key, UnityAdFormat unityAdFormat, SignalRequest signalRequest, ParameterMap params) {
        // A fresh AdRequest is built on every call, so changes in the provider apply to the next
        // signal.
        AdRequest adRequest = adRequestProvider.buildAdRequest();
        SignalResultHandler callbackWrapper = new SignalResultHandler(signalRequest, params);
        QueryCallback queryCallback = new QueryCallback(key, callbackWrapper);
        // The result arrives later through QueryCallback, tagged with the key.
        QueryInfo.generate(context, toAdFormat(unityAdFormat), adRequest, queryCallback);

    }





    public AdFormat toAdFormat(UnityAdFormat unityAdFormat) {
        // BANNER and REWARDED map to the same-named AdFormat, and every other value becomes
        // INTERSTITIAL; a null format throws NullPointerException from the switch.
        switch (unityAdFormat) {
            case BANNER:
                return AdFormat.BANNER;

            case REWARDED:
                return AdFormat.REWARDED;

            default:
                return AdFormat.INTERSTITIAL;

        }
    }

}
