/*
 * Gives Java callers Kotlin's null checks. Each throws when the value is null and does nothing
 * otherwise, and the exception text names the parameter or expression or carries the given
 * message.
 */
package app.ads;

/**
 * Null checks, forwarded to kotlin.jvm.internal.Intrinsics. checkParameter and
 * checkParameterNotNull are checkNotNullParameter; checkNotNullValue and checkExpression are
 * checkNotNullExpressionValue.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    /**
     * Kotlin's plain checkNotNull throws NullPointerException with no text.
     */
    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /**
     * Same check, with message as the exception text.
     */
    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullValue(value, expression);
    }
}
