/*
 * Lets Java code view any Iterable as a lazy Kotlin Sequence through asSequence.
 */
package app.ads;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Forwards to kotlin.collections.CollectionsKt. */
public final class IterableSequences {

    private IterableSequences() {
    }

    public static Sequence asSequence(Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }
}
