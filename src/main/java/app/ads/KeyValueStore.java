package app.ads;

/** Where a debug setting keeps its value. */
public class KeyValueStore {
}
