/*
 * Wraps a continuation so that every resume goes through its dispatcher's choice. When the
 * dispatcher says a dispatch is needed, the result is handed over in a lambda and resumed on the
 * dispatcher's side. Otherwise it resumes at once on the calling thread. The context is always the
 * wrapped continuation's, so both paths see the same elements.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/** A continuation resumed through its dispatcher. */
public class DispatchedContinuation<T> implements Continuation<T> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    /** The context's thread-context elements, saved for undispatched resumes. */
    public final Object countOrElement;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = ThreadContextUtils.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            continuation.resumeWith(result);
        }
    }
}
