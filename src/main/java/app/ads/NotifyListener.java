/*
 * Receives NotifyList change events: single and ranged inserts, removals, flagged updates and
 * moves, plus the first-item-added and last-item-removed transitions.
 */
package app.ads;

/** Hears the changes of a NotifyList; each callback does nothing unless overridden. */
public interface NotifyListener {
    default void onItemInserted(int index, Object item) {
    }

    default void onFirstItemAdded() {
    }

    default void onItemsInserted(int index, int count) {
    }

    default void onItemRemoved(int index) {
    }

    default void onLastItemRemoved() {
    }

    default void onItemsRemoved(int index, int count) {
    }

    default void onItemUpdated(int index, Object item, int flag) {
    }

    default void onItemMoved(int from, int to) {
    }

    default void onItemRangeUpdated(int index, int count, int flag) {
    }
}
