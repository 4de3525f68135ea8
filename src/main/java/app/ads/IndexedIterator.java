/*
 * Wraps an iterator so that each element comes paired with its zero-based position as a Kotlin
 * IndexedValue. hasNext delegates directly, and removal is refused.
 */
package app.ads;

import java.util.Iterator;

import kotlin.collections.IndexedValue;

public final class IndexedIterator implements Iterator, IteratorMarker {
   public final Iterator iterator;
   public int index;

   public IndexedIterator(Iterator iterator) {
      Checks.checkNotNullParameter(iterator, "iterator");
      this.iterator = iterator;
   }

   @Override
   public final IndexedValue next() {
      // The post-increment gives the first element index 0. After Integer.MAX_VALUE elements the
      // counter wraps to a negative value and throwIndexOverflow is called.
      int current = this.index++;
      if (current < 0) {
         ListUtils.throwIndexOverflow();
      }

      return new IndexedValue(current, this.iterator.next());
   }

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
