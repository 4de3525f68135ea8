/*
 * Checks where the event platforms of EwEventSDK send an event. The yifan platform reaches
 * YFDataAgent and the ew_event SQLite database, with one row for the event and one row per
 * parameter. The Firebase and Umeng platforms, and logEventWithMap, reach the event lists those
 * SDKs record. The setup empties those lists first, so each test sees only its own events. Turning
 * Umeng off keeps logEventWithMap away from MobclickAgent but does not stop a direct call to the
 * Umeng platform.
 */
package com.ixtafen.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.Analytics;
import app.ads.AnalyticsTracker;
import app.ads.DaoMaster;
import app.ads.DaoSession;
import app.ads.EventListenerSet;
import app.ads.EventParameter;
import app.ads.EventRecord;

/** Event logging as the application starts it and the screens and ad code call it. */
@RunWith(RobolectricTestRunner.class)
public class EwEventSDKTest {
    private Application app;
    private List<String> firebase;

    @Before
    public void startAsMyApplication() {
        // MyApplication has initialised config and events as it starts
        app = RuntimeEnvironment.getApplication();
        firebase = FirebaseAnalytics.getInstance(app).events;
        firebase.clear();
        MobclickAgent.events.clear();
        YFDataAgent.events.clear();
    }

    @Test
    public void eventReachesItsPlatformAndTheEventDatabase() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_id", "rate");
        params.put("count", 3);
        List<EventRecord> rows = Collections.emptyList();
        // The tracker opens its database on a thread of its own; until then events are dropped.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            EwEventSDK.getYifanPlatform().logEvent(app, "popup_window", params);
            Thread.sleep(50);
            rows = load(EventRecord.class, "popup_window");
        }
        // The row records which platform logged it, as that platform's value.
        assertEquals(EwEventSDK.getYifanPlatform().getValue(), rows.get(0).getPlatforms());
        Map<String, Object> stored = new HashMap<>();
        // One entry per key, so parameter rows repeated by the retries above collapse into the
        // same map.
        for (EventParameter param : load(EventParameter.class, "popup_window")) stored.put(param.getKey(), param.getValue());
        // count went in as the Integer 3 but comes back as 3L, so the parameter table hands
        // numbers back as Long.
        assertEquals(Map.of("popup_id", "rate", "count", 3L), stored);
        assertTrue(YFDataAgent.events.contains("popup_window"));
        // The yifan platform only: neither Firebase nor Umeng got this event.
        assertFalse(firebase.contains("popup_window") || MobclickAgent.events.contains("popup_window"));

        // After initAgent, Analytics.logEvent also reaches YFDataAgent.
        Analytics.initAgent();
        Analytics.logEvent("ad_call", params);
        assertTrue(YFDataAgent.events.contains("ad_call"));

        // The channel from ewconfig.properties becomes a user property once the main thread runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GP", FirebaseAnalytics.getInstance(app).userProperties.get("ew_channel"));
    }

    /** The rows of one event; none while the database or its tables are not there yet. */
    private <T> List<T> load(Class<T> type, String event) {
        List<T> rows = new ArrayList<>();
        // Opened read-only by path, so the test never creates the database itself; a missing file
        // or table throws SQLiteException, which the catch below treats as not there yet.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ew_event").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            DaoSession session = new DaoMaster(db).newSession();
            for (T row : session.loadAll(type)) {
                // Anything that is not an EventRecord is cast to EventParameter, so only those two
                // types may be passed as type.
                String name = row instanceof EventRecord ? ((EventRecord) row).getName() : ((EventParameter) row).getEventName();
                if (name.equals(event)) rows.add(row);
            }
        } catch (SQLiteException notYet) {
        }
        return rows;
    }

    @Test
    public void platformsAnEventGoesTo() {
        List<String> heard = new ArrayList<>();
        // The collector hears every event on whichever platform it goes to, the screen view
        // included.
        EwEventSDK.paramsCollector.add(new EventListenerSet.Listener() {
            @Override
            public void onEvent(String event, Map<String, ?> params) {
                heard.add(event);
            }

            @Override
            public void onUserPropertySet(String name, String value) {
            }
        });
        Map<String, Object> params = Collections.singletonMap("ad_type", "banner");
        // While Umeng is on, logEventWithMap reaches all three SDKs.
        EwEventSDK.logEventWithMap(app, "all", params);
        EwEventSDK.getFirebasePlatform().logEvent(app, "firebase_only");
        EwEventSDK.getUmengPlatform().logEvent(app, "umeng_only", params);
        // With Umeng off, logEventWithMap skips MobclickAgent (umeng_off is missing from its
        // list), yet a direct call to the Umeng platform still reaches it (umeng_asked is there).
        AnalyticsTracker.Companion.setUmengDisabled(true);
        EwEventSDK.logEventWithMap(app, "umeng_off", params);
        EwEventSDK.getUmengPlatform().logEvent(app, "umeng_asked", params);
        // Turned back on before the activity starts, which is why screen_view appears in
        // MobclickAgent's list.
        AnalyticsTracker.Companion.setUmengDisabled(false);
        // A resumed screen is recorded (withDefaultOptions).
        Robolectric.buildActivity(Activity.class).setup();

        assertEquals(List.of("all", "firebase_only", "umeng_off", "screen_view"), firebase);
        assertEquals(List.of("all", "umeng_only", "umeng_asked", "screen_view"), MobclickAgent.events);
        // YFDataAgent has only the events sent to every platform, while the listener below hears
        // all six calls, in the order they were made.
        assertEquals(List.of("all", "umeng_off", "screen_view"), YFDataAgent.events);
        assertEquals(List.of("all", "firebase_only", "umeng_only", "umeng_off", "umeng_asked", "screen_view"), heard);
    }
}
