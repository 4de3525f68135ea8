/*
 * Lets Java code hand a Throwable to a coroutine context's exception handling through the kotlinx
 * helper; the class is never instantiated.
 */
package app.ads;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Hands an exception to the context's exception handler (kotlinx handleCoroutineException). */
public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
