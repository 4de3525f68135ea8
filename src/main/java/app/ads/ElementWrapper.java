/*
 * The value is fixed at construction and exposed as a public final field.
 */
package app.ads;

/** Holds one element of a WrappingIterator. */
public final class ElementWrapper implements Wrapper {
    public final Object value;

    public ElementWrapper(Object value) {
        this.value = value;
    }
}
