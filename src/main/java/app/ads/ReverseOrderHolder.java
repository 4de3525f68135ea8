/*
 * Holds one shared Comparator.naturalOrder, which throws ClassCastException when the elements are
 * not Comparable.
 */
package app.ads;

import java.util.Comparator;

/** The natural-order comparator, which ReverseOrder gives back as its reverse. */
public final class ReverseOrderHolder {
    public static final Comparator INSTANCE = Comparator.naturalOrder();

    private ReverseOrderHolder() {
    }
}
