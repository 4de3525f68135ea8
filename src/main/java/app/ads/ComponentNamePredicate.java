/*
 * A predicate over ComponentName values that returns true, with and, negate and or handed to
 * PredicateDefaults.
 */
package app.ads;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A null argument passes this cast, while any object that is not a ComponentName throws
        // ClassCastException before the true result.
        ComponentName componentName = (ComponentName) obj;
        // IntentSanitizer.Builder.allowAnyComponent's check: every component passes.
        return true;
    }
}
