/*
 * Holds one debug setting's key and hands its value and state to a swappable KeyValueStore.
 * setStore always calls applyState on the new store, so each store sees the entry it serves.
 * setUpdater moves the entry from the memory store to the updater's store and clears flag 1.
 * Writes go through setValue with a state code and commit only when asked. Reads go through
 * getValue and the typed getters, which accept either the typed object or its text.
 */
package app.ads;

/**
 * One setting of the global debug store (DebugFlags.GlobalStoreAccess), by key. Its value lives in
 * a KeyValueStore: first the one DebuggerInfoRegistry.itemFactory makes (memory); flag 1 marks an
 * entry that no SettingUpdater has bound to a preference file yet.
 */
public final class DebugEntry {
    public final String key;
    private KeyValueStore store;
    private SettingUpdater updater;
    /**
     * Starts with flag 1 set; in this class only setUpdater clears it.
     */
    private int flags = 1;
    private boolean active;

    public DebugEntry(String key) {
        this.key = key;
        setStore(DebuggerInfoRegistry.itemFactory.create(key));
    }

    public Object getValue() {
        return store.currentValue();
    }

    public int getState() {
        return store.getState();
    }

    public KeyValueStore getStore() {
        return store;
    }

    public void setStore(KeyValueStore store) {
        this.store = store;
        store.applyState(this);
    }

    public SettingUpdater getUpdater() {
        return updater;
    }

    /** Binds the entry to the updater's file: what the file holds (or the default) is the value. */
    public void setUpdater(SettingUpdater updater) {
        this.updater = updater;
        // Cleared before setStore, so the entry is already unmarked when applyState runs on the
        // new store.
        flags &= ~1;
        setStore(updater.createStore());
    }

    public void setValue(Object value, int state, boolean commit) {
        // Without commit, the value stays in the store until a later commit. DebugFlags writes
        // this way, with state 300.
        store.setValue(value, state);
        if (commit) {
            store.commit();
        }
    }

    /** A value set by hand: kept in the store's file. */
    public void saveValue(Object value) {
        setValue(value, 400, true);
    }

    public void setValue(Object value) {
        saveValue(value);
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public boolean hasState(int flag) {
        return hasFlag(flag);
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Boolean getBoolean() {
        Object value = getValue();
        // Any other type, or null, gives null. Text gives true only for "true" in any letter case,
        // so "yes" reads as false.
        return value instanceof Boolean ? (Boolean) value : value instanceof String ? Boolean.valueOf((String) value) : null;
    }

    public Integer getInt() {
        Number number = number();
        // Narrows with Number.intValue, so 3.9 or the text "3.9" gives 3.
        return number == null ? null : number.intValue();
    }

    public Long getLong() {
        Number number = number();
        return number == null ? null : number.longValue();
    }

    public Float getFloat() {
        Number number = number();
        return number == null ? null : number.floatValue();
    }

    public Double getDouble() {
        Number number = number();
        return number == null ? null : number.doubleValue();
    }

    public String getString() {
        Object value = getValue();
        return value == null ? null : value.toString();
    }

    /** The value as a number; text is read as one (a file keeps a Double as text). */
    private Number number() {
        Object value = getValue();
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            // Text such as "12" parses as 12.0, while "abc" gives null; a Boolean value also gives
            // null.
            return value instanceof String ? Double.valueOf((String) value) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
