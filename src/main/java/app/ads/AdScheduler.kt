/*
 * notifyListeners runs the block once for each listener, each as its own task on the given
 * executor. The copy-on-write list lets listeners be added or removed while a notification is
 * still going through the list.
 */
package app.ads

import com.ixtafen.ad.base.AdType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** Listeners told when an ad of a kind is ready or has closed. */
object AdScheduler {
    interface Listener {
        fun onAdReady(type: AdType)
        fun onAdClosed(type: AdType, rewarded: Boolean)
    }

    val listeners = CopyOnWriteArrayList<Listener>()

    fun notifyListeners(executor: Executor, block: Listener.() -> Unit) {
        listeners.forEach { executor.execute { it.block() } }
    }
}
