package app.ads;

import kotlinx.coroutines.scheduling.SchedulerTimeSource;

/** A time source of the coroutine scheduler (kotlinx SchedulerTimeSource: nanoTime()). */
public abstract class ClockSource extends SchedulerTimeSource {
}
