package app.ads;

import java.util.Iterator;

public abstract class IteratorCollector {
   public abstract Object collectIterator(Iterator iterator, CoroutineCallback continuation);

   public final Object collectFrom(ItemSequence sequence, CoroutineCallback continuation) {
      Object result = this.collectIterator(sequence.iterator(), continuation);
      if (result == CoroutineSuspend.getCoroutineSuspended()) {
         return result;
      } else {
         return UnitValue.INSTANCE;
      }
   }

   public abstract Object emit(Object value, CoroutineCallback continuation);
}
