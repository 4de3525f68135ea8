/*
 * Singleton KeyValueStore entry that tracks time spent in the foreground, in seconds. While the
 * "foreground" debug flag is on (it defaults to true), the current value is the stored seconds
 * plus the seconds elapsed since resumeTime. flushForeground writes that running total back and
 * commits it.
 */
package app.ads;

public final class ForegroundTimer extends KeyValueStore {
    public static final ForegroundTimer INSTANCE = new ForegroundTimer();

    @Override
    public Object currentValue() {
        if (DebugFlags.getBoolean("foreground", true)) {
            return Integer.valueOf(getForegroundSeconds());
        }
        return super.currentValue();
    }

    @Override
    public void applyState(DebugEntry stateValue) {
        Intrinsics.checkNotNullParameter(stateValue, "stateValue");
        super.applyState(stateValue);
        stateValue.addFlag(4);
    }

    // stored seconds plus the seconds elapsed since the last resume
    public final int getForegroundSeconds() {
        Object stored = storedValue();
        Integer seconds = (stored instanceof Integer) ? (Integer) stored : null;
        // Example: a stored value of 30 with resumeTime 5000 ms ago gives 30 + 5 = 35. A stored
        // value that is not an Integer counts as 0. The millisecond difference is cast to int
        // before the division.
        return (seconds != null ? seconds.intValue() : 0) + ((int) (System.currentTimeMillis() - DebugFlags.getLong("resumeTime", 0L))) / 1000;
    }

    public final void flushForeground() {
        setValue(getForegroundSeconds(), 400);
        commit();
    }
}
