package app.ads;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SchemePredicate implements Predicate {
    public final String scheme;

    public SchemePredicate(String str) {
        this.scheme = str;
    }

    @Override
    public final boolean test(Object obj) {
        // Any non-Uri argument fails the cast with ClassCastException before the scheme is
        // checked.
        // IntentSanitizer.Builder's (String, Uri) checks all compare the Uri's authority.
        return this.scheme.equals(((Uri) obj).getAuthority());
    }

    @Override
    public Predicate and(Predicate predicate) {
        // The combinators delegate to PredicateDefaults, so this class defines only the scheme
        // test.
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
}
