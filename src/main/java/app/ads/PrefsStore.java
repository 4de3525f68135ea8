/*
 * A second preferences store whose file is opened once and kept in a static field. The get and put
 * methods read that field, so init must run before any of them. Writes use apply.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK pieces' shared preferences, set up once by init.
 */
public final class PrefsStore {
    private static SharedPreferences preferences;

    private PrefsStore() {
    }

    public static void init(Context context) {
        // Only the first call opens the file; later calls, even with another context, keep the
        // first one. The application context is used so that no passed activity is held.
        if (preferences == null) preferences = context.getApplicationContext().getSharedPreferences("ixtafen_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
