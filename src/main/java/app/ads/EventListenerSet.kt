/*
 * Both callbacks default to doing nothing, so a listener overrides only what it needs. The
 * copy-on-write set ignores duplicates and lets notifyListeners iterate while listeners change.
 */
package app.ads

import java.util.concurrent.CopyOnWriteArraySet

/** The listeners that hear of every event and user property the tracker sends. */
class EventListenerSet : CopyOnWriteArraySet<EventListenerSet.Listener>() {
    interface Listener {
        fun onEvent(event: String, params: Map<String, Any>?) {}
        fun onUserPropertySet(name: String, value: String) {}
    }

    fun notifyListeners(block: Listener.() -> Unit) = forEach { it.block() }
}
