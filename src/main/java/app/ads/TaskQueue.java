package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread, in the order they were posted.
 */
public abstract class TaskQueue {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }
}
