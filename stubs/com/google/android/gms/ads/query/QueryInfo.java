// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query): with no ad server, generate
// builds the signal here (the app's package, the format and a fresh request id, Base64) and hands
// it to the callback on the main looper, after the caller has returned.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Unlike Google Mobile Ads, this builds the signal itself, ignores adRequest and never calls
     * onFailure.
     */
    public static void generate(Context context, AdFormat format, AdRequest adRequest, QueryInfoGenerationCallback callback) {
        String signal = context.getPackageName() + "|" + format.name() + "|" + UUID.randomUUID();
        QueryInfo info = new QueryInfo(Base64.encodeToString(signal.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }
}
