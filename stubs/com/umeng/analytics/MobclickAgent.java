// Stand-in for Umeng analytics: nothing is sent; events and page sessions are kept in memory so a
// test can read them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public static final List<String> events = new ArrayList<>();
    public static final List<Map<String, Object>> eventParams = new ArrayList<>();
    public static Context resumed;
    public static boolean debugMode;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
        // A null goes in so eventParams stays index-aligned with events; the real agent keeps
        // neither list and reports the event instead.
        eventParams.add(null);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(eventId);
        eventParams.add(map);
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) resumed = null;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
