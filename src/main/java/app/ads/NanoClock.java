/*
 * Coroutine scheduler time source backed by System.nanoTime, shared through one instance.
 */
package app.ads;

import kotlinx.coroutines.scheduling.SchedulerTimeSource;

public final class NanoClock extends SchedulerTimeSource {

    public static final NanoClock instance = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
