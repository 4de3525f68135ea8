package app.ads;

import kotlin.coroutines.d;

public final class FlagContextElement extends kotlin.coroutines.a_2 {
    /**
     * Every instance shares this single Key, so a context holds at most one such element.
     */
    public static final Key Key = new Key(null);
    public boolean flag;

    public FlagContextElement() {
        super(Key);
    }

    public static final class Key implements d.c {
        public Key() {
        }

        public Key(ConstructorMarker marker) {
            this();
        }
    }
}
