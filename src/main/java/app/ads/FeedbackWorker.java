/*
 * Gives feedback code one background thread and a Handler on the main looper. execute and submit
 * queue work on that thread, while runOnMainThread and postDelayed bring results back to the UI.
 * After shutdown the pool stays stopped, and the executor's default policy rejects new work with
 * RejectedExecutionException.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The feedback window's one worker thread, and the way back to the main thread.
 */
public final class FeedbackWorker {
    /**
     * Bound to the main looper at construction, so anything posted from any thread runs on the
     * main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single worker thread, so background tasks run one at a time in submission order.
     */
    public final ThreadPoolExecutor backgroundExecutor = new FeedbackExecutor();

    public static final class FeedbackThreadFactory
            implements ThreadFactory
    {
        @Override
        @NonNull
        public Thread newThread(@NonNull Runnable runnable)
        {
            // Every worker thread gets the name FeedbackWorker, which identifies it in thread
            // dumps.
            final Thread thread = new Thread(runnable, "FeedbackWorker");

            // Worker threads are forced non-daemon and normal priority, whatever the creating
            // thread had.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

    public void execute(@NonNull Runnable runnable)
    {
        backgroundExecutor.execute(runnable);
    }

    /**
     * timeBound is in milliseconds, as Handler.postDelayed expects.
     */
    public void postDelayed(int timeBound, @NonNull Runnable r) {
        // The argument order is the reverse of Handler's; for example, postDelayed(500, r) runs r
        // on the main thread about half a second later.
        mainHandler.postDelayed(r, timeBound);
    }

    public void runOnMainThread(@NonNull Runnable runnable) {
        // On the main thread the runnable finishes before this returns; elsewhere it is only
        // queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        }
        else {
            mainHandler.post(runnable);
        }
    }

    public void shutdown() {
        // shutdownNow interrupts the running task and drops queued ones.
        if (!backgroundExecutor.isShutdown()) {
            backgroundExecutor.shutdownNow();
        }
    }

    @NonNull
    public Future<?> submit(@NonNull Runnable runnable)
    {
        // Unlike execute, the returned Future lets the caller cancel the task or read the
        // exception it threw, which the Future holds instead of it being thrown on the worker.
        return backgroundExecutor.submit(runnable);
    }

    public static final class FeedbackExecutor extends ThreadPoolExecutor
    {
        public FeedbackExecutor()
        {
            // The queue is unbounded, so execute never blocks or rejects while the pool is
            // running; core threads do not time out, so the keep-alive of 0 has no effect.
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new FeedbackThreadFactory());
        }

        /**
         * Shuts the pool down if the executor is garbage-collected without shutdown.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void finalize()
        {
            super.finalize();
            shutdown();
        }
    }
}
