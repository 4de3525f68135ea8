/*
 * Gives each thread its own EventLoop, created through a ThreadLocal on first use. A loop keeps a
 * first-in, first-out queue of DispatchTasks and a use count, and counts as active while the count
 * is above zero. The count changes only when the unconfined argument is true.
 * processUnconfinedEvent runs one queued task and returns false when the queue is empty.
 */
package app.ads;

import java.util.ArrayDeque;

/**
 * One loop per thread for unconfined resumes: while one runs, nested resumes are queued and the
 * outer one drains them.
 */
public final class EventLoopHolder {
    public static final EventLoopHolder instance = new EventLoopHolder();

    private final ThreadLocal<EventLoop> loops = ThreadLocal.withInitial(EventLoop::new);

    public EventLoop getEventLoop() {
        return loops.get();
    }

    public static final class EventLoop {
        private final ArrayDeque<DispatchTask> queue = new ArrayDeque<>();
        private int unconfinedUseCount;

        public boolean isUnconfinedLoopActive() {
            return unconfinedUseCount > 0;
        }

        public void dispatchUnconfined(DispatchTask task) {
            queue.addLast(task);
        }

        public boolean processUnconfinedEvent() {
            DispatchTask task = queue.pollFirst();
            if (task == null) return false;
            task.run();
            return true;
        }

        public void incrementUseCount(boolean unconfined) {
            if (unconfined) unconfinedUseCount++;
        }

        public void decrementUseCount(boolean unconfined) {
            if (unconfined) unconfinedUseCount--;
        }
    }
}
