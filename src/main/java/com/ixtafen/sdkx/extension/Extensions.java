/*
 * Reads two values that other code stores in the private ".ads" shared preferences: the account
 * open id, which is null when absent, and the first eCPM float, which is 0 when absent. Both
 * static getters go through the singleton's prefs helper, which opens that file on each call.
 */
package com.ixtafen.sdkx.extension;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.Intrinsics;

public final class Extensions {

    public static final String getAccountOpenId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return INSTANCE.prefs(context).getString("sdkx_account_openid", null);
    }

    public static final float getFirstECPM(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return INSTANCE.prefs(context).getFloat("sdkx_ecpm_1", 0F);
    }

    public static final Extensions INSTANCE = new Extensions();
    private Extensions(){}

    private final SharedPreferences prefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(".ads", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
