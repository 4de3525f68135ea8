/*
 * Adapts an iterator by wrapping each element from next in a new ElementWrapper; hasNext and
 * remove go straight to the delegate.
 */
package app.ads;

import java.util.Iterator;

public class WrappingIterator implements Iterator {
    public Iterator delegate;

    public WrappingIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public Wrapper next() {
        return new ElementWrapper(delegate.next());
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
