package app.ads;

public final class NanoClock extends ClockSource {

    /**
     * Shared instance whose readings are only meaningful as differences between calls.
     */
    public static final NanoClock instance = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
