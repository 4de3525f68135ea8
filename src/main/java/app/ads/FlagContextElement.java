/*
 * Coroutine context element registered under the shared static Key that carries one mutable
 * boolean flag, which starts false.
 */
package app.ads;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class FlagContextElement extends AbstractCoroutineContextElement {
    public static final Key Key = new Key(null);
    public boolean flag;

    public FlagContextElement() {
        super(Key);
    }

    public static final class Key implements CoroutineContext.Key<FlagContextElement> {
        public Key() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker argument.
         */
        public Key(ConstructorMarker marker) {
            this();
        }
    }
}
