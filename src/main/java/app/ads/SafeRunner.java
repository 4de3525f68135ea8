package app.ads;

import android.util.Log;

import io.bidmachine.rendering.utils.SafeRunnable;

public abstract class SafeRunner {

    /**
     * Anything thrown by onRun goes to onThrows, and anything onThrows throws is dropped, so this
     * never throws.
     */
    public static void runSafely(SafeRunnable runnable) {
        try {
            runnable.onRun();
        } catch (Throwable th) {
            try {
                runnable.onThrows(th);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void ignoreError(SafeRunnable runnable, Throwable th) {
        // Ignoring error
    }

    /**
     * For runnables whose errors are logged rather than ignored: a warning naming the runnable.
     */
    public static void logError(SafeRunnable runnable, Throwable th) {
        Log.w("SafeRunner", runnable.getClass().getSimpleName() + " failed", th);
    }

}
