/*
 * Routes tasks onto worker threads whose names carry the SDK prefix. runOnSdkThread prefers the
 * shared PoolDispatcher, then customDispatcher, and otherwise runs the task on the caller. Both
 * built-in dispatchers create their executor lazily, with a NamedThreadFactory that gives threads
 * the SDK prefix. A task submitted from a thread that already has that prefix runs inline, so
 * nested submissions from worker threads execute immediately on the current worker.
 */
package app.ads;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SdkTaskRunner {
    public static PoolDispatcher defaultPool = new PoolDispatcher();
    public static SingleThreadDispatcher singleDispatcher = new SingleThreadDispatcher();

    /** 自定义调度器 */
    public static TaskDispatcher customDispatcher = null;

    public interface TaskDispatcher {
        void dispatch(Runnable task);
    }

    /** 线程池实现 */
    public static class PoolDispatcher implements TaskDispatcher {
        public static final int cpuCount = Runtime.getRuntime().availableProcessors();
        /**
         * The pool always allows at least 4 threads; for example, 8 processors give 17, and 1
         * processor gives max(4, 3) = 4.
         */
        public static final int maxPoolSize = Math.max(4, cpuCount * 2 + 1);
        public static ThreadPoolExecutor executor;

        @Override
        public void dispatch(Runnable task) {
            if (executor == null) {
                // Four core threads share a 128-slot bounded queue; extra threads start only once
                // the queue is full, and with the queue full and maxPoolSize threads busy, execute
                // throws RejectedExecutionException.
                executor = new ThreadPoolExecutor(4, maxPoolSize, 3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<>(128), new NamedThreadFactory("Run"));
                // Lets even the core threads exit after 3 idle seconds.
                executor.allowCoreThreadTimeOut(true);
            }

            // NamedThreadFactory threads carry the "IxtafenSdk" prefix, so tasks from SDK threads
            // run inline instead of queuing.
            if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                task.run();
            } else {
                executor.execute(task);
            }
        }
    }

    /** 单线程调度器 */
    public static class SingleThreadDispatcher implements TaskDispatcher {
        public static ThreadPoolExecutor executor;

        @Override
        public void dispatch(Runnable task) {
            synchronized (SingleThreadDispatcher.class) {
                if (executor == null) {
                    // Queued tasks run one at a time in submission order, while tasks submitted
                    // from SDK-prefixed threads bypass the queue entirely.
                    executor = new ThreadPoolExecutor(1, 1, 3000,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("RunSingle"));
                    executor.allowCoreThreadTimeOut(true);
                }
            }
            if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                task.run();
            } else {
                executor.execute(task);
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final String threadName;
        /**
         * The count is kept per factory, so the pool and single-thread executors number their
         * threads independently.
         */
        public AtomicInteger threadCounter = new AtomicInteger(1);

        public NamedThreadFactory(String name) {
            threadName = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Names look like IxtafenSdk-Run-01; the counter starts at 1 and pads to two digits.
            String name = String.format(Locale.getDefault(), "IxtafenSdk-" + threadName + "-%02d", threadCounter.getAndIncrement());
            thread.setName(name);
            return thread;
        }
    }

    /**在SDK线程上运行任务
     * <br>已在SDK线程中时直接执行，否则交给默认线程池；默认线程池为空时使用自定义调度器，两者都没有时直接执行
     */
    public static void runOnSdkThread(Runnable task) {
        // defaultPool.dispatch repeats the same prefix check, so this test only saves a call.
        if (defaultPool != null) {
            if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                task.run();
            } else {
                defaultPool.dispatch(task);
            }
        } else if (customDispatcher != null) {
            customDispatcher.dispatch(task);
        } else {
            task.run();
        }
    }
}
