/*
 * A Predicate that matches a Uri whose authority equals the stored string. The stored string's
 * equals is called, so a Uri with a null authority gives false, while a null stored authority
 * throws NullPointerException.
 */
package app.ads;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class AuthorityPredicate implements Predicate {
    /**
     * Compared with String.equals, so an authority that differs only in letter case does not
     * match.
     */
    public final String authority;

    public AuthorityPredicate(String authority) {
        this.authority = authority;
    }

    @Override
    public final boolean test(Object obj) {
        // Any non-Uri argument fails the cast with ClassCastException before the authority is
        // checked.
        // IntentSanitizer.Builder's (String, Uri) checks all compare the Uri's authority.
        return this.authority.equals(((Uri) obj).getAuthority());
    }

    @Override
    public Predicate and(Predicate predicate) {
        // The combinators delegate to PredicateDefaults, so this class defines only the authority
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
