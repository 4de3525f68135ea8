package app.ads;

/** Makes the store a debug setting keeps its value in. */
public interface PrefsEditor {
    KeyValueStore create(Object key);
}
