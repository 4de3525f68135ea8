/*
 * Holds one debug setting's value and state code, and mirrors them into a SharedPreferences file
 * when one is named. The file constructor loads an existing entry, applyState fills an empty store
 * from the default provider, setValue changes the value in memory, and commit writes it back.
 */
package app.ads;

import android.content.SharedPreferences;

/**
 * Where a debug setting keeps its value: in memory, and, when made for a preference file and key,
 * in that file too. The state tells where the value came from (as the debug panel shows it: 0
 * none, 100 default, 200 saved, 300 updated, 400 newly set).
 */
public class KeyValueStore {
    private final String file;
    private final String key;
    private Object value;
    private int state;

    public KeyValueStore() {
        this(null, null);
    }

    /** Starts with what the file holds under key (state 200). */
    public KeyValueStore(String file, String key) {
        this.file = file;
        this.key = key;
        // This is null before the application is known, and the store then starts empty with state
        // 0.
        SharedPreferences preferences = file == null ? null : PrefsHelper.getPreferences(file);
        if (preferences != null && preferences.contains(key)) {
            // getAll keeps the stored type, so an int entry comes back as Integer.
            setValue(preferences.getAll().get(key), 200);
        }
    }

    /** The value the setting has now. */
    public Object currentValue() {
        return value;
    }

    /** The value last set in this store. */
    public Object storedValue() {
        return value;
    }

    public int getState() {
        return state;
    }

    public void setValue(Object value, int state) {
        this.value = value;
        // A null value always drops the state to 0; for example, setValue(null, 400) leaves state
        // 0.
        this.state = value == null ? 0 : state;
    }

    /** Called when the entry takes this store: an empty store takes the entry's default (state 100). */
    public void applyState(DebugEntry entry) {
        SettingUpdater updater = entry.getUpdater();
        // Only an empty store with a provider is filled, and a null from the provider leaves state
        // 0.
        if (value == null && updater != null && updater.getProvider() != null) {
            setValue(updater.getProvider().invoke(), 100);
        }
    }

    /** Writes the value to the file; a store without a file keeps it in memory only. */
    public void commit() {
        SharedPreferences preferences = file == null ? null : PrefsHelper.getPreferences(file);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type is saved as text: a Double 1.5 is saved as the String "1.5" and loads
            // back as that String.
            editor.putString(key, value.toString());
        }
        // apply updates the file in memory at once and writes it to disk in the background.
        editor.apply();
    }
}
