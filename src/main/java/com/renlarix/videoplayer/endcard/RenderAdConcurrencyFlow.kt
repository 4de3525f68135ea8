package com.renlarix.videoplayer.endcard

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

class RenderAdConcurrencyFlow(
    private val thisTransformForConcurrency: Flow<String>,
    private val scheduler: Schedulers) : (FlowCollector<String>) -> Unit {

    // Re-emits every upstream value to the downstream collector on the given scheduler.
    override fun invoke(thisFlow: FlowCollector<String>) {
        thisTransformForConcurrency.collect(object : FlowCollector<String> {
            override fun emit(value: Either<Throwable, String>) {
                val collector = thisFlow
                // Failures take the same path as values: each Either goes to the scheduler as a
                // separate task and is passed on unchanged.
                runOnScheduler(scheduler) { collector.emit(value) }
            }
        })
    }
}
