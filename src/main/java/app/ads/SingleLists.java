/*
 * Gives Java callers a static one-element listOf; the returned list is read-only.
 */
package app.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin.collections.CollectionsKt. */
public final class SingleLists {

    private SingleLists() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
