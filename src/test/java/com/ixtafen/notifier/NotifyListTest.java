/*
 * Fixes the order of the callbacks a NotifyList sends. An add reports the insert, then first-item
 * when the list was empty. A move reports a remove, an insert and a move, plus an update when a
 * flag is given. Removing the last item also reports last-item. A listener added twice is kept
 * once, and a listener may take itself off from inside its own callback without another listener
 * missing that call.
 */
package com.ixtafen.notifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ads.NotifyListener;

/** A NotifyList tells each of its listeners once per change, and a removed one nothing. */
public class NotifyListTest {
    /**
     * Writes each callback as text, so a whole sequence can be compared in one assertEquals.
     */
    private static final class Recorder implements NotifyListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onItemInserted(int index, Object item) {
            calls.add("insert " + index + " " + item);
        }

        @Override
        public void onFirstItemAdded() {
            calls.add("first");
        }

        @Override
        public void onItemRemoved(int index) {
            calls.add("remove " + index);
        }

        @Override
        public void onLastItemRemoved() {
            calls.add("last");
        }

        @Override
        public void onItemMoved(int from, int to) {
            calls.add("move " + from + " " + to);
        }

        @Override
        public void onItemUpdated(int index, Object item, int flag) {
            calls.add("update " + index + " " + item + " " + flag);
        }
    }

    @Test
    public void eachListenerIsToldOnceAndNoneAfterRemoval() {
        NotifyList<String> list = new NotifyList<>();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        list.addListener(a);
        // The same listener a second time; a.calls shows no repeated entries, so it is kept once.
        list.addListener(a);
        list.addListener(b);
        list.add("x");
        list.add("y");
        // On the first add the insert comes before first; the second add has no first.
        assertEquals(List.of("insert 0 x", "first", "insert 1 y"), a.calls);
        assertEquals(a.calls, b.calls);

        list.removeListener(b);
        // With [x, y], move(0, 1, null, 0) gives remove 0, insert 1 x, then move 0 1; flag 0 adds
        // no update. The list is now [y, x], so removing y gives remove 0, and removing x gives
        // remove 0 and then last.
        list.move(0, 1, null, 0);
        list.remove("y");
        list.remove("x");
        assertEquals(List.of("insert 0 x", "first", "insert 1 y", "remove 0", "insert 1 x", "move 0 1", "remove 0", "remove 0", "last"), a.calls);
        // b kept only the two inserts and first from before its removal.
        assertEquals(3, b.calls.size());
    }

    @Test
    public void aFlaggedMoveWithoutNewValueReportsTheMovedItem() {
        // The listener joins after construction, so x and y give it no insert calls.
        NotifyList<String> list = new NotifyList<>(List.of("x", "y"));
        Recorder a = new Recorder();
        list.addListener(a);
        list.move(0, 1, null, 2);
        // Flag 2 with no new value: the update reports x, the item now at index 1, with the flag.
        assertEquals(List.of("remove 0", "insert 1 x", "move 0 1", "update 1 x 2"), a.calls);
    }

    @Test
    public void listenersMayRemoveThemselvesWhileTold() {
        NotifyList<String> list = new NotifyList<>();
        List<String> calls = new ArrayList<>();
        for (String who : new String[]{"a", "b"}) {
            // Each listener removes itself in its first insert call. Two calls on x show that
            // removing a during the call did not skip b. Adding y then reaches no one.
            list.addListener(new NotifyListener() {
                @Override
                public void onItemInserted(int index, Object item) {
                    calls.add(who);
                    list.removeListener(this);
                }
            });
        }
        list.add("x");
        list.add("y");
        assertEquals(2, calls.size());
        assertFalse(list.hasListeners());
    }
}
