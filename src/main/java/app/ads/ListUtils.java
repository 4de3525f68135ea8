/*
 * Gives Java callers Kotlin's index-overflow error; throwIndexOverflow never returns normally.
 */
package app.ads;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin.collections.CollectionsKt. */
public final class ListUtils {

    private ListUtils() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
