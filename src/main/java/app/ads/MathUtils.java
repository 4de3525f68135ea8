/*
 * Gives Java callers coerceAtLeast: max(3, 5) is 5 and max(8, 5) is 8.
 */
package app.ads;

import kotlin.ranges.RangesKt;

/** Forwards to kotlin.ranges.RangesKt. */
public final class MathUtils {

    private MathUtils() {
    }

    public static int max(int value, int minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }
}
