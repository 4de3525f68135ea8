/*
 * Small Flow extensions over kotlinx.coroutines. They collect while discarding values, run a
 * transform where each new value cancels the previous one, forward a flow into a collector, and
 * start collection in a scope.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

suspend fun Flow<*>.collectIgnoring()
{
    // Values are dropped, but the call still suspends until the flow completes or fails.
    collect(FlowCollector<Any?> { })
}

// A new value cancels the transform still running for the previous one.
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> Flow<T>.collectTransformed(transform: suspend (T) -> Unit) =
    mapLatest(transform).buffer(0).collect()

/**
 * Emissions pass through this collector in order, and the call returns once the given flow
 * completes.
 */
suspend fun <T> FlowCollector<T>.collectTo(flow: Flow<T>)
{
    emitAll(flow)
}

/**
 * Returns the Job at once; cancelling it or the scope stops collection.
 */
fun Flow<*>.launchIn(scope: CoroutineScope): Job =
    scope.launch { collect() }
