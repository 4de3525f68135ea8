/*
 * Runs delayed tasks on one shared pool of three threads, reached through getInstance, which
 * returns the static INSTANCE created when InstanceHolder is first loaded. schedule takes its
 * delay in milliseconds.
 */
package app.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BackgroundScheduler {

    public ScheduledExecutorService executor;

    public BackgroundScheduler() {
        this.executor = Executors.newScheduledThreadPool(3);
    }

    public static abstract class InstanceHolder {

        public static BackgroundScheduler INSTANCE = new BackgroundScheduler();
    }

    public static BackgroundScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ScheduledFuture schedule(Runnable command, long delay) {
        ScheduledFuture result = null;
        try {
            // If the executor throws here, for example when the pool has been shut down, the stack
            // trace is printed and null is returned, so callers must check for null before
            // cancelling.
            result = executor.schedule(command, delay, TimeUnit.MILLISECONDS);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
