package app.ads;

/**
 * Told each signal result (key and source object) a provider receives.
 */
public interface AdapterConfig {
    void onResult(String key, Object result);
}
