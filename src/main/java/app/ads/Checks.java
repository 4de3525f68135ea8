/*
 * Static forwards to Kotlin's runtime intrinsics, giving Java callers the same null checks and
 * null-safe equality.
 */
package app.ads;

/**
 * Null and equality checks, forwarded to kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe: two nulls are equal, a single null is not, and otherwise the result is
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Throws when value is null, naming it. */
    public static void require(String name, Object value) {
        // Takes the name before the value, the reverse of checkNotNullParameter, and reports a
        // failure as a parameter check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
