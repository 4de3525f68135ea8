package app.ads;

import org.hamcrest.Description;
import org.hamcrest.DiagnosingMatcher;
import org.hamcrest.Matcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AllOfMatcher extends DiagnosingMatcher {
    public final Iterable matchers;

    public AllOfMatcher(Iterable matcherIterable) {
        this.matchers = matcherIterable;
    }

    /**
     * Creates a matcher that matches when both of the specified matchers match the examined object.
     *
     * @param first  the first matcher
     * @param second the second matcher
     */
    public static Matcher allOfTwo(Matcher first, Matcher second) {
        List matchers = new ArrayList<>(2);
        matchers.add(first);
        matchers.add(second);
        return fromIterable(matchers);
    }

    /**
     * Creates a matcher that matches when all of the specified matchers match the examined object.
     *
     * @param first  the first matcher
     * @param second the second matcher
     * @param third  the third matcher
     */
    public static Matcher allOfThree(Matcher first, Matcher second, Matcher third) {
        List matchers = new ArrayList<>(3);
        matchers.add(first);
        matchers.add(second);
        matchers.add(third);
        return fromIterable(matchers);
    }

    /**
     * Creates a matcher that matches when all of the specified matchers match the examined object.
     *
     * @param matchers the matchers
     */
    public static Matcher fromIterable(Iterable matchers) {
        return new AllOfMatcher(matchers);
    }

    /**
     * Creates a matcher that matches when all of the specified matchers match the examined object.
     *
     * @param matchers the matchers
     *
     * @see #fromIterable(Iterable)
     */
    public static Matcher allOf(Matcher... matchers) {
        // The array is wrapped, not copied, so later changes to it change this matcher.
        return fromIterable(Arrays.asList(matchers));
    }

    @Override
    public boolean matches(Object item, Description mismatch) {
        // Checking stops at the first failing matcher. Only that matcher's description and
        // mismatch are written, followed by a space.
        for (Matcher matcher : (Iterable<Matcher>) matchers) {
            if (!matcher.matches(item)) {
                mismatch.appendDescriptionOf(matcher).appendText(" ");
                matcher.describeMismatch(item, mismatch);
                return false;
            }
        }

        return true;
    }

    @Override
    public void describeTo(Description description) {
        // Two matchers A and B are described as "(A and B)".
        description.appendList("(", " and ", ")", matchers);
    }
}
