/*
 * Runs an undelivered-element handler and turns any throw into an UndeliveredElementException,
 * which is then returned, attached to an earlier one as suppressed, or reported with the coroutine
 * context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * The Throwable is ignored; the callback only runs the handler for the bound element.
 */
internal fun <E> bindCancellationFun(
    onCancellation: (E) -> Unit,
    element: E,
    context: CoroutineContext
): (Throwable) -> Unit = { _: Throwable -> callUndeliveredElement(onCancellation, element, context) }

internal fun <E> callUndeliveredElement(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    context: CoroutineContext
) {
    callUndeliveredElementCatching(onUndeliveredElement, element)?.let {
        ExceptionReporter.report(context, it)
    }
}

internal fun <E> callUndeliveredElementCatching(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    caughtException: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        onUndeliveredElement(element)
    } catch (ex: Throwable) {
        // A throw that is already the earlier exception's cause gets a fresh wrapper instead of
        // being suppressed onto it.
        if (caughtException === null || caughtException.cause === ex) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        } else {
            caughtException.addSuppressed(ex)
        }
    }
    return caughtException
}
