/*
 * Drives the package's coroutine building blocks as client code would. A custom
 * CoroutineErrorHandler installed in a runBlocking context receives what a BlockFlow source throws
 * after its emissions. SafeFlowWrapper pushes a block's emissions into a plain collector. The Task
 * await extension resumes on success and rethrows failure or cancellation. SchedulerDispatcher
 * runs coroutine work on its own named worker threads. Each test builds its own handler, flows and
 * dispatcher, so no state is shared between tests.
 */
package app.ads

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The coroutine pieces of app.ads and the Task await, as a caller uses them. */
class CoroutinePiecesTest {

    @Test
    fun flowIsCollectedWithItsErrorHandler() {
        val errors = mutableListOf<Throwable>()
        // A Kotlin implementer writes the context members through ContextDefaults.
        val handler = object : CoroutineErrorHandler {
            // Registering under CoroutineErrorHandler.Key is what lets the catch block below find
            // this handler in the coroutine context.
            override val key get() = CoroutineErrorHandler.Key
            @Suppress("UNCHECKED_CAST")
            override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
                CoroutineErrorHandler.ContextDefaults.fold(this, initial, operation) as R
            @Suppress("UNCHECKED_CAST")
            override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) =
                CoroutineErrorHandler.ContextDefaults.get(this, key) as E?
            override fun minusKey(key: CoroutineContext.Key<*>) = CoroutineErrorHandler.ContextDefaults.minusKey(this, key)
            override fun plus(context: CoroutineContext) = CoroutineErrorHandler.ContextDefaults.plus(this, context)
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                errors += exception
            }
        }
        val flow = BlockFlow(object : SuspendBlock {
            override suspend fun invoke(p1: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val collector = p1 as FlowCollector<Any?>
                collector.emit(1)
                collector.emit(2)
                // Throwing after two emissions shows that values already emitted reach the
                // collector before the failure propagates.
                throw IllegalStateException("source failed")
            }
        })
        val seen = mutableListOf<Any?>()
        runBlocking(handler) {
            try {
                flow.collect { seen += it }
            } catch (e: IllegalStateException) {
                // The error is routed to the handler by hand. Because this catch receives the
                // exception, the handler sees it only through this call.
                coroutineContext[CoroutineErrorHandler.Key]!!.handleException(coroutineContext, e)
            }
        }
        assertEquals(listOf<Any?>(1, 2), seen)
        assertEquals("source failed", errors.single().message)

        val wrapped = mutableListOf<Any?>()
        runBlocking {
            // SafeFlowWrapper hands every value the block emits to the wrapped collector, in
            // emission order.
            SafeFlowWrapper(FlowCollector { wrapped += it }, object : SuspendBlock {
                override suspend fun invoke(p1: Any?): Any? {
                    (p1 as FlowCollector<Any?>).emit("a")
                    p1.emit("b")
                    return Unit
                }
            }).collectSafely()
        }
        assertEquals(listOf<Any?>("a", "b"), wrapped)
    }

    @Test
    fun taskIsAwaited() = runBlocking {
        val source = TaskCompletionSource<String>()
        // UNDISPATCHED runs the coroutine up to its first suspension right away. So await is
        // already waiting on an unfinished task when setResult completes it, which exercises the
        // resume path.
        val result = async(start = CoroutineStart.UNDISPATCHED) { source.task.await() }
        source.setResult("done")
        assertEquals("done", result.await())

        val failed = TaskCompletionSource<String>()
        // For an already-failed task, await rethrows the task's own exception type and message.
        failed.setException(IllegalArgumentException("no result"))
        try {
            failed.task.await()
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("no result", e.message)
        }

        try {
            // A cancelled task surfaces as a CancellationException whose message reports normal
            // cancellation.
            Tasks.forCanceled<String>().await()
            fail()
        } catch (e: CancellationException) {
            assertTrue(e.message!!.contains("cancelled normally"))
        }
    }

    @Test
    fun schedulerDispatcherRunsOnItsWorkers() {
        // The string argument becomes the prefix of the worker thread names, as the final
        // assertion checks.
        val dispatcher = object : SchedulerDispatcher(1, 2, 1_000_000_000L, "pieces") {
            // Closing goes through the executor's Closeable interface, so the worker threads are
            // shut down before the test ends.
            override fun close() = (executor as java.io.Closeable).close()
        }
        // withContext moves the block onto the dispatcher, so the name captured is a worker's, not
        // the runBlocking thread's.
        val thread = runBlocking { withContext(dispatcher) { Thread.currentThread().name } }
        dispatcher.close()
        assertTrue(thread, thread.startsWith("pieces"))
    }
}
