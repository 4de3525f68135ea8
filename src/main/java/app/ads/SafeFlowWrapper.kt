/*
 * Runs the transform against a SafeCollector that wraps upstream, and releases the collector even
 * when the transform fails. After a successful run it repeats the same step for upstream when that
 * is also a SafeFlowWrapper. Plain emits go straight to upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SafeFlowWrapper(val upstream: FlowCollector<Any?>, val transform: SuspendBlock):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return upstream.emit(value)
    }

    suspend fun collectSafely() {
        val collector = SafeCollector(upstream, coroutineContext)
        try {
            transform.invoke(collector)
        } finally {
            collector.releaseIntercepted()
        }
        if(upstream is SafeFlowWrapper){
            upstream.collectSafely()
        }
    }
}
