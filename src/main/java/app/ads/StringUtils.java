/*
 * The mask and marker are accepted and dropped, and every other argument passes straight through,
 * so callers must give startIndex and ignoreCase themselves.
 */
package app.ads;

import kotlin.text.StringsKt;

/**
 * Forwards to kotlin.text.StringsKt. The trailing mask and marker are those of Kotlin's
 * default-argument calls; the defaults they stand for (0, false) are the values callers pass.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static int indexOf(CharSequence s, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // A negative startIndex counts as 0, and -1 means the character was not found.
        return StringsKt.indexOf(s, c, startIndex, ignoreCase);
    }

    public static boolean contains(CharSequence s, char c, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(s, c, ignoreCase);
    }
}
