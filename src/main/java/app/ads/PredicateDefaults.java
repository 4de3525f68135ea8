/*
 * Builds combined androidx Predicates that evaluate lazily when test is called.
 */
package app.ads;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * The default and, negate and or of androidx.core.util.Predicate, for predicates that spell them
 * out.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PredicateDefaults {
    private PredicateDefaults() {
    }

    // This short-circuits: other runs only when first passes. A null other fails at once, while a
    // null first fails only when tested.
    public static Predicate and(Predicate first, Predicate other) {
        Objects.requireNonNull(other);
        return t -> first.test(t) && other.test(t);
    }

    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    // other runs only when first fails.
    public static Predicate or(Predicate first, Predicate other) {
        Objects.requireNonNull(other);
        return t -> first.test(t) || other.test(t);
    }
}
