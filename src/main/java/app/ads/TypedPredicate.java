package app.ads;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Pairs a Class with a predicate. test passes when the tested object is of that type and the
 * predicate accepts it.
 */
public final class TypedPredicate<T> implements Predicate<T> {
   public final Class<T> type;
   public final Predicate<T> predicate;

   public TypedPredicate(Class<T> type, Predicate<T> predicate) {
      this.type = type;
      this.predicate = predicate;
   }

   /**
    * and, or and negate go through PredicateDefaults, with this instance as the first operand.
    */
   public Predicate<T> and(Predicate other) {
      return PredicateDefaults.and(this, other);
   }

   public Predicate<T> negate() {
      return PredicateDefaults.negate(this);
   }

   public Predicate<T> or(Predicate other) {
      return PredicateDefaults.or(this, other);
   }

   public final boolean test(Object obj) {
      return this.type.isInstance(obj) && this.predicate.test(this.type.cast(obj));
   }
}
