/*
 * Coroutine dispatcher backed by a CoroutineScheduler that is built from the pool sizes, idle time
 * and name given to the constructor. dispatch and dispatchYield ignore the coroutine context and
 * submit every block as non-blocking work. They differ only in the tail-dispatch flag.
 * dispatchTask lets the caller pick the task context, and the same scheduler serves as the
 * Executor.
 */
package app.ads;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {
  public final int corePoolSize;

  public final int maxPoolSize;

  public final long idleTimeNanos;

  public final String schedulerName;

  public CoroutineScheduler scheduler;

  public final CoroutineScheduler createScheduler() {
    return new CoroutineScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
  }


  public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos,
      String schedulerName) {
    super();
    this.corePoolSize = corePoolSize;
    this.maxPoolSize = maxPoolSize;
    this.idleTimeNanos = idleTimeNanos;
    this.schedulerName = schedulerName;
    // createScheduler reads the four fields, so they must be assigned first; otherwise it would
    // get zeros and a null name.
    this.scheduler = createScheduler();
  }



  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
  }

  @Override
  public void dispatchYield(CoroutineContext context, Runnable block) {
    // The same non-blocking submission as dispatch, but with tailDispatch true for yielding.
    scheduler.dispatch(block, TasksKt.NonBlockingContext, true);

  }

  @Override
  public Executor getExecutor() {
    return scheduler;
  }

  /**
   * The caller supplies the TaskContext here, unlike dispatch, which fixes it to
   * NonBlockingContext.
   */
  public final void dispatchTask(Runnable block, TaskContext context, boolean tailDispatch) {
    scheduler.dispatch(block, context, tailDispatch);
  }
}
