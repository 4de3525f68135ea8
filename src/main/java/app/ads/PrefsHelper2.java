/*
 * Static helpers that read or write one boolean, int or long under a caller's key, always in the
 * same private preferences file. Each call opens the file through getPreferences, so the file name
 * lives in one place. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: one file for every key.
 */
public final class PrefsHelper2 {

    /**
     * Changing this name points every call at a new, empty file, so every getter returns its
     * default.
     */
    private static final String FILE = "app_prefs";

    private PrefsHelper2() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
