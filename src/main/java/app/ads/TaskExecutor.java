/*
 * One shared stateless instance serves every caller; because commands run synchronously, any
 * exception a command throws reaches the caller of execute.
 */
package app.ads;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public final class TaskExecutor implements Executor {
    public static final TaskExecutor instance = new TaskExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
