package app.ads;

/** A debug setting store that lives only as long as the process. */
public class MemoryStore extends KeyValueStore {
}
