package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.ads.UtilsKt;

/**
 * Named preference files of the SDK pieces; null until the SdkX start has handed over the
 * application.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences getPreferences(String file) {
        Context context = UtilsKt.INSTANCE.getApplication();
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, String file) {
        SharedPreferences preferences = getPreferences(file);
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
    }
}
