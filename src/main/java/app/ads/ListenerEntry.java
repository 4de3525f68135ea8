/*
 * Lets ListenerRegistry file each listener under the string its key returns.
 */
package app.ads;

/**
 * A listener kept by ListenerRegistry under its key.
 */
public interface ListenerEntry {
    String key();
}
