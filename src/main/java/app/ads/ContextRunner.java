package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

/** Forwards to kotlinx.coroutines.CoroutineContextKt. */
public final class ContextRunner {

    /** An undispatched coroutine that restores the thread context itself when it completes. */
    public interface UndispatchedCompletion {
        boolean clearThreadContext();
    }

    private ContextRunner() {
    }

    public static UndispatchedCompletion updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine<?> completion = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        // A null result passes through as null. Otherwise the bound method reference forwards each
        // clearThreadContext call to that coroutine and returns its answer.
        return completion == null ? null : completion::clearThreadContext;
    }
}
