/*
 * QueryCallback feeds it from a generated query, and SignalResultHandler implements it.
 */
package app.ads;

/**
 * Told a signal's key, value and source object, or why there is none.
 */
public interface ResultCallback {
    void onSuccess(String key, String value, Object source);

    void onFailure(String cause);
}
