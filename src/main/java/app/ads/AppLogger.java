/*
 * Routes debug and warning messages to an optional LogSink stored on one shared instance. While no
 * sink is assigned, each call does nothing.
 */
package app.ads;

public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();
    public LogSink logger;

    public static final void debug(String message, Object... args) {
        // The field is read once into a local, so the null check and the call use the same sink
        // even if the field is reassigned in between.
        LogSink sink = INSTANCE.logger;
        if (sink != null) {
            sink.debug(message, args);
        }

    }

    public static final void warn(String message, Object... args) {
        LogSink sink = INSTANCE.logger;
        if (sink != null) {
            sink.warn(message, args);
        }

    }
}
