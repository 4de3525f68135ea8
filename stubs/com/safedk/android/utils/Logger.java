// Stand-in for SafeDK's logger (an SDK-monitoring service, not rebuilt): writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
