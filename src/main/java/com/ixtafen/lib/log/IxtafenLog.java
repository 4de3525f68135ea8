package com.ixtafen.lib.log;

import android.util.Log;

/** The maker's SDK log. */
public final class IxtafenLog {
    private IxtafenLog() {
    }

    public static void e(String message) {
        Log.e("Ixtafen", message);
    }

    public static void logSdkInfo(String message) {
        Log.i("Ixtafen", message);
    }
}
