package app.ads;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.d;

/**
 * CoroutineExceptionHandler
 */
public interface CoroutineErrorHandler extends d.b {

    /**
     * One shared key instance; handlers are looked up in a context by this key.
     */
    final class ExceptionKey implements d.c {
        public static final ExceptionKey KEY = new ExceptionKey();
    }

    abstract class ContextDefaults {
        /**
         * Static forwarders to d.b.a_2, so implementers get fold, get, minusKey and plus without
         * writing them.
         */
        public static Object fold(CoroutineErrorHandler handler, Object initial, ConnectResultCallback operation) {
            return d.b.a_2.a(handler, initial, operation);
        }

        public static d.b get(CoroutineErrorHandler handler, d.c key) {
            return d.b.a_2.b(handler, key);
        }

        public static d minusKey(CoroutineErrorHandler handler, d.c key) {
            return d.b.a_2.c(handler, key);
        }

        public static d plus(CoroutineErrorHandler handler, d context) {
            return d.b.a_2.d(handler, context);
        }
    }

    void handleException(d context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    ExceptionKey Key = ExceptionKey.KEY;
}
