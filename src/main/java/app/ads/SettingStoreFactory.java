/*
 * create is the only abstract call. write goes through getEntry with create true and then saves
 * the value into that entry.
 */
package app.ads;

/** Makes the store a debug setting keeps its value in. */
public interface SettingStoreFactory {
    KeyValueStore create(Object key);

    /** The global entry of a debug row's key, bound to the default preference file. */
    default DebugEntry getEntry(String key, boolean create) {
        DebugEntry entry = DebugFlags.GlobalStoreAccess.INSTANCE.obtain(key, create);
        // Only an entry reporting flag 1 gets a new updater for this key on the default file, with
        // no provider; any other entry keeps the updater it had.
        if (entry.hasFlag(1)) {
            entry.setUpdater(SettingUpdater.Companion.create(key, PrefsHelper.defaultSource(), null));
        }
        return entry;
    }

    default void write(String key, Object value) {
        getEntry(key, true).saveValue(value);
    }
}
