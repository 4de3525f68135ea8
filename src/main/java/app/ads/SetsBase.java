/*
 * Gives Java callers a static one-element setOf; the returned set is read-only.
 */
package app.ads;

import java.util.Set;

/** Base of SetsKt; forwards to kotlin.collections.SetsKt. */
public abstract class SetsBase {

    public static Set setOf(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }
}
