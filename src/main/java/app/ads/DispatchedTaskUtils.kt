/*
 * Resumes a dispatch task's continuation. dispatchResume either hands the task to the
 * continuation's dispatcher, runs it in place on the thread's event loop, or resumes it directly.
 * resumeWithState turns the task's stored state into a success or failure Result and resumes with
 * it. On the undispatched path, it installs the continuation's thread context around that call.
 * executeUnconfined runs the task right away and drains the events queued meanwhile, unless an
 * unconfined loop is already active, in which case it only queues the task.
 */
package app.ads

import kotlin.coroutines.Continuation

object DispatchedTaskUtils {
    fun dispatchResume(task: DispatchTask, mode: Int) {
        val delegate = task.getDelegate()
        // Mode 4 is treated as undispatched, so it always takes the direct resume path.
        val undispatched = mode == 4
        // A dispatch happens only when both modes are cancellable or both are not. For example,
        // mode 1 against a resumeMode of 0 resumes directly.
        if (!undispatched && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(task.resumeMode)) {
            val dispatcher = delegate.dispatcher
            val context = delegate.context
            if (dispatcher.isDispatchNeeded(context))
                dispatcher.dispatch(context, task)
            else
                executeUnconfined(task)
        } else
            resumeWithState(task, delegate, undispatched)
    }

    fun isCancellableMode(mode: Int): Boolean {
        // Modes 1 and 2 count as cancellable, and 2 is also the only reusable mode.
        return mode == 1 || mode == 2
    }

    fun isReusableMode(mode: Int): Boolean {
        return mode == 2
    }

    fun resumeWithState(task: DispatchTask, delegate: Continuation<Any?>, undispatched: Boolean) {
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        var result = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.getSuccessfulResult(state))
        }
        if (undispatched) {
            val dispatchedContinuation = delegate as DispatchedContinuation<Any?>
            val continuation = dispatchedContinuation.continuation
            val countOrElement = dispatchedContinuation.countOrElement
            val context = continuation.context
            val oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement)
            // A completion wrapper is set up only when updateThreadContext returned real old
            // state. Its clearThreadContext result then decides whether the finally block restores
            // that state.
            val undispatchedCompletion = if (oldValue !== ThreadContextUtils.NO_THREAD_ELEMENTS) ContextRunner.updateUndispatchedCompletion(continuation, context, oldValue) else null
            try {
                dispatchedContinuation.continuation.resumeWith(result)
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())
                    ThreadContextUtils.restoreThreadContext(context, oldValue)
            }
        } else
            delegate.resumeWith(result)
    }


    fun executeUnconfined(task: DispatchTask) {
        val eventLoop = EventLoopHolder.instance.getEventLoop()
        when {
            // When an unconfined loop is already running, the task is queued on it instead of
            // being resumed inside the current call.
            eventLoop.isUnconfinedLoopActive() ->
                eventLoop.dispatchUnconfined(task)
            else -> {
                eventLoop.incrementUseCount(true)
                try {
                    resumeWithState(task, task.getDelegate(), true)
                    // Keeps running the tasks queued by the resumed code until
                    // processUnconfinedEvent returns false.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    try {
                        task.handleFatalException(e, null)
                    } catch (e: Throwable) {
                        // If handleFatalException throws, the use count is released here before
                        // rethrowing. Otherwise it is released after the catch.
                        eventLoop.decrementUseCount(true)
                        throw e
                    }
                }
                eventLoop.decrementUseCount(true)
            }
        }
    }
}
