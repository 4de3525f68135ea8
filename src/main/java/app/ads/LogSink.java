/*
 * The two log levels AppLogger writes to, each taking a message plus arguments.
 */
package app.ads;

/**
 * Where AppLogger writes: a message with its arguments.
 */
public interface LogSink {
    void debug(String message, Object... args);

    void warn(String message, Object... args);
}
