/*
 * Gives Java callers Kotlin's shared, read-only empty list as a raw List.
 */
package app.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin.collections.CollectionsKt. */
public final class ListBuilders {

    private ListBuilders() {
    }

    public static List emptyList() {
        return CollectionsKt.emptyList();
    }
}
