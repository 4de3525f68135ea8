package app.ads;

import android.content.Context;

import io.bidmachine.internal.utils.LogSafeRunnable;

/**
 * run and onThrows delegate to SafeRunner; the work itself is in onRun, which hands
 * the context to ContextHandler.
 */
public final class ContextRunnable implements LogSafeRunnable {
    public final Context context;

    public ContextRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void onRun() {
        ContextHandler.handle(context);
    }

    @Override
    public void onThrows(Throwable th) {
        SafeRunner.logError(this, th);
    }

    @Override
    public void run() {
        SafeRunner.runSafely(this);
    }
}
