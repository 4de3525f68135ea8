package app.ads;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs {@link #doInvoke()} and rethrows the target of an InvocationTargetException unchecked.
 */
public abstract class ReflectiveInvoker {
    public abstract Object doInvoke() throws IllegalAccessException, InvocationTargetException;

    public Object invoke() {

        Object result;
        try {
            result = doInvoke();
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the exception the invoked method
            // threw.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
        return result;

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable escapes unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
