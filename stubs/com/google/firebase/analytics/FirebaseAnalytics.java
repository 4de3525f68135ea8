// Stand-in for Firebase Analytics: nothing leaves the device; events, user properties and default
// parameters are kept in memory so a test can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<String> events = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public Bundle defaultEventParameters;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        eventParams.add(params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        // Only stored here; Firebase would add these parameters to later events, which logEvent
        // here does not.
        defaultEventParameters = parameters;
    }
}
