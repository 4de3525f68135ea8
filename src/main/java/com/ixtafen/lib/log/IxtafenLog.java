/*
 * Thin static wrappers over android.util.Log: the SDK methods log under the fixed tag Ixtafen, and
 * the lib methods log under the caller's tag.
 */
package com.ixtafen.lib.log;

import android.util.Log;

import java.util.Map;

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

    public static void i(String message) {
        Log.i("Ixtafen", message);
    }

    public static void logLibInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logLibError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logLibError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** An event a platform was sent, with its parameters. */
    public static void logEvent(String platform, String eventName, Map data) {
        // The map is written through its toString, so a null map prints as null and entries appear
        // in the map's own iteration order.
        Log.i("Ixtafen", platform + " event " + eventName + " " + data);
    }
}
