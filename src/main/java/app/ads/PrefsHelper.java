/*
 * Central access to the SDK's SharedPreferences files and to the debug entries bound to them.
 * getPreferences opens a private file once the application is known. findEntry and register tie a
 * key to a DebugEntry through DebugFlags.GlobalStoreAccess, so the debug panel can show and change
 * it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.ads.UtilsKt;

/**
 * Named preference files of the SDK pieces; null until the SdkX start has handed over the
 * application.
 */
public final class PrefsHelper {
    /**
     * Eager singleton; defaultSource reaches getDefaultStoreName through it.
     */
    public static final PrefsHelper instance = new PrefsHelper();

    private PrefsHelper() {
    }

    /** The file debug settings are saved in unless they name another (the debugger's own). */
    public String getDefaultStoreName() {
        return "debugger_info";
    }

    public static String defaultSource() {
        return instance.getDefaultStoreName();
    }

    /**
     * The entry of key in the named file: the one in use, else, when the file holds key, one bound
     * to it (with provider's default); null otherwise. Files other than the default name their
     * keys "file-key".
     */
    public static DebugEntry findEntry(String key, ValueProvider provider, String storeName) {
        // Example: key "volume" in store "audio" is "audio-volume", while in "debugger_info" it
        // stays "volume".
        String name = storeName.equals(defaultSource()) ? key : storeName + "-" + key;
        DebugEntry entry = DebugFlags.GlobalStoreAccess.INSTANCE.find(name);
        SharedPreferences preferences = getPreferences(storeName);
        // An entry already in use is returned even when the file lacks the key; before the
        // application is known, none is created.
        if (entry == null && preferences != null && preferences.contains(key)) {
            entry = DebugFlags.GlobalStoreAccess.INSTANCE.obtain(name, true);
            entry.setUpdater(SettingUpdater.Companion.create(key, storeName, provider));
        }
        return entry;
    }

    /** The entry of key takes its value from the updater's file from now on. */
    public static void register(String key, SettingUpdater updater) {
        DebugFlags.GlobalStoreAccess.INSTANCE.obtain(key, true).setUpdater(updater);
    }

    public static SharedPreferences getPreferences(String file) {
        Context context = UtilsKt.INSTANCE.getApplication();
        // MODE_PRIVATE keeps the file to this app.
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, String file) {
        SharedPreferences preferences = getPreferences(file);
        // The write is dropped without notice before the application is known; apply writes to
        // disk in the background.
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
    }
}
