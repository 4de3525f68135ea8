/*
 * Adapts a string flow into a collector function that passes each upstream result downstream,
 * moving every emit onto the given scheduler.
 */
package com.renlarix.videoplayer.endcard

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

class RenderAdConcurrencyFlow(
    private val upstream: Flow<String>,
    private val scheduler: Schedulers) : (FlowCollector<String>) -> Unit {

    // Re-emits every upstream value to the downstream collector on the given scheduler.
    override fun invoke(downstream: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<String> {
            // Failures and values arrive in the same Either and are forwarded unchanged, so errors
            // take the scheduled path too.
            override fun emit(value: Either<Throwable, String>) {
                // Only downstream emits are scheduled; collect itself runs on the thread that
                // called invoke.
                runOnScheduler(scheduler) { downstream.emit(value) }
            }
        })
    }
}
