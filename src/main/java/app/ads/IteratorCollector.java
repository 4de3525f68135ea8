/*
 * Abstract coroutine-style collector that drains a Kotlin Sequence by passing its iterator to
 * collectIterator; emit is left to subclasses.
 */
package app.ads;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

public abstract class IteratorCollector {
   public abstract Object collectIterator(Iterator iterator, Continuation continuation);

   public final Object collectFrom(Sequence sequence, Continuation continuation) {
      Object result = this.collectIterator(sequence.iterator(), continuation);
      // The suspension marker is passed up so the caller suspends; any other result is reported as
      // UnitValue.INSTANCE.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      } else {
         return UnitValue.INSTANCE;
      }
   }

   public abstract Object emit(Object value, Continuation continuation);
}
