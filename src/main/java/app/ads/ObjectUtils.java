/*
 * Gives Java callers the pieces of coroutine debug strings: an object's simple class name, and its
 * identity hash code in hex.
 */
package app.ads;

import kotlinx.coroutines.DebugStringsKt;

/** Forwards to kotlinx.coroutines.DebugStringsKt. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static String classSimpleName(Object o) {
        return DebugStringsKt.getClassSimpleName(o);
    }

    public static String hexAddress(Object o) {
        return DebugStringsKt.getHexAddress(o);
    }
}
