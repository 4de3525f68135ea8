/*
 * SignalResultHandler calls it after a success and after a failure alike.
 */
package app.ads;

/**
 * A caller's signal request; completed once its signal (or error) is in.
 */
public interface SignalRequest {
    void complete();
}
