/*
 * Static wrappers over android.util.Log at debug, info and error levels. They apply no filtering
 * of their own, so every call reaches logcat.
 */
package app.ads;

import android.util.Log;

/**
 * The SDK pieces' log, written to logcat under the caller's tag.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
