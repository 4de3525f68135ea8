/*
 * One shared instance keeps every event with its parameters in arrival order, and only the latest
 * value of each user property. Thread-safe collections let readers iterate while senders add.
 */
package app.ads

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the events and user properties sent in this process, for a reader such as a debug view. */
class EventCollector {
    val events = CopyOnWriteArrayList<Pair<String, Map<String, Any>?>>()
    val properties = ConcurrentHashMap<String, String>()

    fun collect(context: Context, event: String, params: Map<String, Any>?) {
        events.add(event to params)
    }

    fun collectProperty(context: Context, name: String, value: String) {
        properties[name] = value
    }

    companion object {
        val instance = EventCollector()
    }
}
