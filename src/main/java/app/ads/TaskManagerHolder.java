/*
 * Lazily creates one shared BackgroundTaskManager with double-checked locking; the volatile field
 * makes the published instance visible to all threads.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.utils.task.BackgroundTaskManager;
import io.bidmachine.utils.task.TaskManager;

public class TaskManagerHolder {
    @Nullable
    private static volatile TaskManager instance;

    @NonNull
    public static TaskManager get() {
        if (instance == null) {
            synchronized (TaskManagerHolder.class) {
                // This second check stops two threads that both saw null from each creating a
                // manager.
                if (instance == null) {
                    instance = new BackgroundTaskManager();
                }
            }
        }
        return instance;
    }
}
