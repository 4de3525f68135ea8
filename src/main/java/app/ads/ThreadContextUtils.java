/*
 * Exposes the coroutine library's internal thread-context helpers as static Java methods. In use,
 * threadContextElements reads the context's elements, updateThreadContext installs them before
 * code runs, and the value it returns is later handed to restoreThreadContext.
 */
package app.ads;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

/** Forwards to kotlinx.coroutines.internal.ThreadContextKt. */
public final class ThreadContextUtils {
    /**
     * The library's own value for a context that holds no thread-context elements.
     */
    public static final Object NO_THREAD_ELEMENTS = ThreadContextKt.NO_THREAD_ELEMENTS;

    private ThreadContextUtils() {
    }

    public static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
