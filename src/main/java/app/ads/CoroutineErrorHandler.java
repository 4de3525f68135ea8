/*
 * Coroutine context element that receives exceptions through handleException and is found under
 * the shared ExceptionKey.KEY, which is also exposed as the interface constant Key. Implementers
 * can route fold, get, minusKey and plus to ContextDefaults, which forwards each one to
 * CoroutineContext.Element.DefaultImpls.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * CoroutineExceptionHandler
 */
public interface CoroutineErrorHandler extends CoroutineContext.Element {

    final class ExceptionKey implements CoroutineContext.Key<CoroutineErrorHandler> {
        /**
         * Element lookup matches by key, so a handler is found only if it reports this instance as
         * its key.
         */
        public static final ExceptionKey KEY = new ExceptionKey();
    }

    abstract class ContextDefaults {
        /**
         * Static forwarders to CoroutineContext.Element.DefaultImpls, so implementers get fold, get, minusKey and plus without
         * writing them.
         */
        public static Object fold(CoroutineErrorHandler handler, Object initial, Function2 operation) {
            return CoroutineContext.Element.DefaultImpls.fold(handler, initial, operation);
        }

        public static CoroutineContext.Element get(CoroutineErrorHandler handler, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.get(handler, key);
        }

        public static CoroutineContext minusKey(CoroutineErrorHandler handler, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(handler, key);
        }

        public static CoroutineContext plus(CoroutineErrorHandler handler, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(handler, context);
        }
    }

    /**
     * Declares reflection exceptions, so callers must catch or propagate IllegalAccessException
     * and InvocationTargetException.
     */
    void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    ExceptionKey Key = ExceptionKey.KEY;
}
