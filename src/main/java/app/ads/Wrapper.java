package app.ads;

/** An element handed out wrapped, as WrappingIterator does. */
public interface Wrapper {
}
