// Stand-in for the Fineboost (YF) remote config SDK (com.fineboost.sdk.cconfig): there is no
// server; values are what a caller put in, and fetchAndActivate makes the values put in so far the
// active ones and tells the listener.
package com.fineboost.sdk.cconfig;

import com.fineboost.sdk.cconfig.listener.ConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

public class YFRemoteConfig {
    private static YFRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private ConfigStatusChangedListener listener;

    public static synchronized YFRemoteConfig getInstance() {
        if (instance == null) instance = new YFRemoteConfig();
        return instance;
    }

    public void setConfigStatusChangedListener(ConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    /** What the server would deliver on the next fetch. */
    public void putFetched(String key, String value) {
        fetched.put(key, value);
    }

    public void fetchAndActivate() {
        active.putAll(fetched);
        if (listener != null) listener.onActivated();
    }

    /** The active value, or null when the key has none. */
    public String getString(String key) {
        return active.get(key);
    }
}
