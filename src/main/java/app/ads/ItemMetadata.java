package app.ads;

/** What a debug panel group keeps about itself besides its rows. */
public final class ItemMetadata {
}
