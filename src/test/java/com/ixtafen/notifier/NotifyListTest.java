package com.ixtafen.notifier;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ads.NotifyListener;

/** J20: a NotifyList tells each of its listeners once per change, and a removed one nothing. */
public class NotifyListTest {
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
    }

    @Test
    public void eachListenerIsToldOnceAndNoneAfterRemoval() {
        NotifyList<String> list = new NotifyList<>();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        list.addListener(a);
        list.addListener(a);
        list.addListener(b);
        list.add("x");
        list.add("y");
        assertEquals(List.of("insert 0 x", "first", "insert 1 y"), a.calls);
        assertEquals(a.calls, b.calls);

        list.removeListener(b);
        list.move(0, 1, null, 0);
        list.remove("y");
        list.remove("x");
        assertEquals(List.of("insert 0 x", "first", "insert 1 y", "remove 0", "insert 1 x", "move 0 1", "remove 0", "remove 0", "last"), a.calls);
        assertEquals(3, b.calls.size());
    }
}
