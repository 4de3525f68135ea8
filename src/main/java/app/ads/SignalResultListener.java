/*
 * SignalResultHandler calls it only on success, after the value is already stored.
 */
package app.ads;

/**
 * Told each signal result (key and source object) a provider receives.
 */
public interface SignalResultListener {
    void onResult(String key, Object result);
}
