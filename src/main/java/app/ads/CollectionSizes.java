package app.ads;

import kotlin.collections.MapsKt;

/** Forwards to kotlin.collections.MapsKt. */
public final class CollectionSizes {

    private CollectionSizes() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
