// Stand-in for Firebase Remote Config: there is no server; values are what a caller put in, and
// fetchAndActivate makes the values put in so far the active ones and tells the activate listener.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    public FirebaseRemoteConfigSettings settings;
    private Runnable activateListener;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** What the server would deliver on the next fetch. */
    public void putFetched(String key, String value) {
        fetched.put(key, value);
    }

    /**
     * Returns nothing where Firebase returns a Task, ignores the minimum fetch interval, and runs
     * the listener before returning.
     */
    public void fetchAndActivate() {
        active.putAll(fetched);
        if (activateListener != null) activateListener.run();
    }

    public void setOnActivateListener(Runnable listener) {
        activateListener = listener;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
