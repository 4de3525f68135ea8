/*
 * Throws ClassCastException for any non-null value; a null value returns normally.
 */
package app.ads;

public abstract class NullGuard {
    public static void ensureNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
