// Stand-in for the Fineboost (YF) data agent: nothing is sent; events and user properties are kept
// in memory so a test can read them.
package com.fineboost.sdk.dataacqu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YFDataAgent {
    private static final Map<String, YFDataAgent> agents = new HashMap<>();
    public static final List<String> events = new ArrayList<>();
    public static final List<Map<String, ?>> eventParams = new ArrayList<>();
    public static final Map<String, Object> userProperties = new HashMap<>();

    public final String appKey;

    private YFDataAgent(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized YFDataAgent sharedInstance(String appKey) {
        YFDataAgent agent = agents.get(appKey);
        if (agent == null) agents.put(appKey, agent = new YFDataAgent(appKey));
        return agent;
    }

    public void event(String name, Map<String, ?> params) {
        trackEvents(name, params);
    }

    public static synchronized void trackEvents(String name, Map<String, ?> params) {
        events.add(name);
        eventParams.add(params);
    }

    public static synchronized void trackUserSet(Map<String, ?> properties) {
        userProperties.putAll(properties);
    }
}
