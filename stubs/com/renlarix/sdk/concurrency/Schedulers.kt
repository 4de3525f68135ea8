// Stand-in for the Renlarix ad SDK: where a task runs; runOnScheduler runs it there (MAIN: posted to the
// main looper; BACKGROUND: on one background thread).
package com.renlarix.sdk.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

enum class Schedulers { MAIN, BACKGROUND }

private val background = Executors.newSingleThreadExecutor()

fun runOnScheduler(scheduler: Schedulers, task: () -> Unit) {
    when (scheduler) {
        Schedulers.MAIN -> Handler(Looper.getMainLooper()).post { task() }
        Schedulers.BACKGROUND -> background.execute { task() }
    }
}
