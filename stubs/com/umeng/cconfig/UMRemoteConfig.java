// Stand-in for Umeng remote config (com.umeng.cconfig): there is no server; values are what a
// caller put in, and fetchAndActivate makes the values put in so far the active ones and tells the
// listener.
package com.umeng.cconfig;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {
    private static UMRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private OnConfigStatusChangedListener listener;

    public static synchronized UMRemoteConfig getInstance() {
        if (instance == null) instance = new UMRemoteConfig();
        return instance;
    }

    public void setOnConfigStatusChangedListener(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    /** What the server would deliver on the next fetch. */
    public void putFetched(String key, String value) {
        fetched.put(key, value);
    }

    public void fetchAndActivate() {
        active.putAll(fetched);
        if (listener != null) listener.onActiveComplete();
    }

    /** The active value, or null when the key has none. */
    public String getConfigValue(String key) {
        return active.get(key);
    }
}
