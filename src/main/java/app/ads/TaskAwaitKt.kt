/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result, throws its
 * exception, or cancels. A Task that is already complete is handled without suspending. A
 * CancellationTokenSource can be passed so that cancelling the coroutine also cancels it.
 */
package app.ads

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passes no token source, so cancelling the coroutine leaves the underlying task running.
 */
suspend fun <T> Task<T>.await(): T {
    return awaitImpl(null)
}

suspend fun <T> Task<T>.awaitImpl(source: CancellationTokenSource?): T {
    // Fast path: the exception is checked first, then cancellation, and only then is getResult
    // read.
    if (this.isComplete) {
        val e = this.getException()
        if (e == null) {
            @Suppress("UNCHECKED_CAST")
            return if (this.isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                this.getResult()
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        this@awaitImpl.addOnCompleteListener(
            TaskExecutor.instance,
            OnCompleteListener { task ->
                val e = task.getException()
                if (e == null) {
                    // A cancelled task with no exception cancels the continuation, so the caller
                    // gets a CancellationException rather than a result.
                    if (task.isCanceled) {
                        cont.cancel()
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        cont.resume(task.getResult())
                    }
                } else {
                    cont.resumeWithException(e)
                }
            }
        )

        // Links coroutine cancellation to the task's token source, so a cancelled caller also asks
        // the task to stop.
        if (source != null) {
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}
