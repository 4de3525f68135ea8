// Stand-in for Google Mobile Ads (com.google.android.gms.ads): told the generated query info, or why there is none.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
