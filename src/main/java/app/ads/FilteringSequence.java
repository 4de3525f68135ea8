/*
 * Lazy sequence view that yields only those elements of a wrapped sequence for which the
 * predicate's Boolean result equals sendWhen. Each iterator pulls from a fresh iterator of the
 * source and looks one element ahead, caching it until next hands it out. Because of this, the
 * predicate runs only as far as the caller actually iterates.
 */
package app.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

/**
 * 过滤序列
 */
public final class FilteringSequence implements Sequence {
    public final Sequence sequence;
    /**
     * When true, matching elements are kept; when false, the non-matching ones are kept.
     */
    public final boolean sendWhen;
    /**
     * Must return a Boolean; any other result fails the cast in computeNext.
     */
    public final Function1<Object, Object> predicate;

    public FilteringSequence(Sequence sequence, boolean sendWhen, Function1<Object, Object> predicate) {
        super();
        NullChecks.checkNotNullParameter(sequence, "sequence");
        NullChecks.checkNotNullParameter(predicate, "predicate");
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    public static final Function1<Object, Object> getPredicate(FilteringSequence sequence) { return sequence.predicate;}

    public static final boolean getSendWhen(FilteringSequence sequence) { return sequence.sendWhen;}

    public static final Sequence getSequence(FilteringSequence sequence) { return sequence.sequence;}

    @Override
    public Iterator iterator() {
        final class FilterIterator implements Iterator, IteratorMarker {
            public final Iterator iterator;
            public Object nextElement;
            // -1: 未计算, 0: 已结束, 1: 有下一个元素
            public int nextState;

            /**
             * Advances the source to the first match and stores it with state 1, or sets state 0
             * when the source runs out; for example, source [1,2,3] with an odd-number predicate
             * and sendWhen false stops at 2.
             */
            public void computeNext() {
                while (iterator.hasNext()) {
                    final Object element = iterator.next();
                    if (((Boolean) FilteringSequence.getPredicate(FilteringSequence.this).invoke(element)).booleanValue() == FilteringSequence.getSendWhen(FilteringSequence.this)) {
                        this.nextElement = element;
                        nextState = 1;
                        return;
                    }
                }
                nextState = 0;
            }

            @Override
            public boolean hasNext() {
                if (nextState == -1) computeNext();
                return nextState == 1;
            }

            @Override
            public Object next() {
                // Calling next without a preceding hasNext still works, because the lookahead runs
                // here.
                if (nextState == -1) {
                    computeNext();
                }
                if (nextState == 0) throw new NoSuchElementException();
                final Object result = nextElement;
                // Resetting to -1 makes the next call look ahead again, and clearing the field
                // drops the reference to the element just returned.
                nextElement = null;
                nextState = -1;
                return result;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            FilterIterator() {
                iterator = FilteringSequence.getSequence(FilteringSequence.this).iterator();
                nextState = -1;
            }
        }
        return new FilterIterator();
    }
}
