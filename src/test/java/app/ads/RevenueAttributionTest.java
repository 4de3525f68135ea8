/*
 * Drives the app's revenue and attribution code and checks what reaches the Adjust and YFDataAgent
 * classes, which record calls in static fields. A Helium impression becomes an Adjust ad-revenue
 * record, and activity callbacks toggle Adjust's resumed flag. The Adjust adid is copied into
 * AttributionIds. The channel and the analytics preferences are read from the app, and an
 * analytics event is forwarded to the data agent. Static lists are cleared before they are checked
 * because they outlive a single test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.chartboost.heliumsdk.HeliumImpressionData;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.ixtafen.event.EwEventSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;

/** Revenue and attribution reporting on the started app, with the Adjust and YF stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RevenueAttributionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void heliumRevenueReachesAdjustWithItsFields() throws Exception {
        Adjust.adRevenues.clear();
        HeliumAdRevenueTracker.onAdRevenuePaid(new HeliumImpressionData(new JSONObject()
                .put("ad_revenue", 0.25).put("currency_type", "EUR").put("network_name", "unity")
                .put("placement_name", "start_banner").put("line_item_name", "tier1")));
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        assertEquals("helium_chartboost_sdk", revenue.source);
        assertEquals(0.25, revenue.revenue, 1e-9);
        assertEquals("EUR", revenue.currency);
        assertEquals("unity", revenue.adRevenueNetwork);
        // The names cross over: placement_name becomes the revenue unit and line_item_name becomes
        // the placement.
        assertEquals("start_banner", revenue.adRevenueUnit);
        assertEquals("tier1", revenue.adRevenuePlacement);
        // no revenue in the data, or none at all: nothing is tracked
        HeliumAdRevenueTracker.onAdRevenuePaid(new HeliumImpressionData(new JSONObject().put("network_name", "unity")));
        HeliumAdRevenueTracker.onAdRevenuePaid(null);
        // Only the first, complete impression was recorded: an impression without ad_revenue and a
        // null impression both add nothing.
        assertEquals(1, Adjust.adRevenues.size());
    }

    @Test
    public void adjustFollowsActivitiesAndHandsItsAdid() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdjustLifecycleCallbacks callbacks = new AdjustLifecycleCallbacks();
        callbacks.onActivityResumed(activity);
        assertTrue(Adjust.resumed);
        callbacks.onActivityPaused(activity);
        assertFalse(Adjust.resumed);

        // The SDK is initialised before the adid is copied. The checks then need the same adid
        // from Adjust, AttributionIds and ReflectionUtils.
        Adjust.initSdk(new AdjustConfig(app, "token", "sandbox"));
        ReflectionUtils.setAdjustAdId();
        assertNotNull(AttributionIds.adjustId);
        assertEquals(Adjust.getAdid(), AttributionIds.adjustId);
        assertEquals(Adjust.getAdid(), ReflectionUtils.getAdjustAdid());
    }

    @Test
    public void channelAndPrefsProvidersAnswerFromTheApp() throws Exception {
        // the ad-id fallback may only run off the main thread; the app's channel comes first
        String channel = Executors.newSingleThreadExecutor().submit(() -> AppChannelInfo.getInstance().setChannel(app)).get();
        assertEquals("GP", channel);

        EwEventSDK.setUserPropertyString(app, "level", "3");
        // A property set through the event SDK must show up under the same key in the preferences
        // of the store the provider creates.
        AnalyticsStore store = AnalyticsPrefsProvider.instance.createStore(app);
        assertEquals("3", store.preferences.getString("level", null));
    }

    @Test
    public void easProEventReachesTheDataAgent() {
        YFDataAgent.events.clear();
        EasProAnalytics.trackEvent("level_done", Collections.singletonMap("level", 3));
        // Only the event name is compared; the parameter map is passed along but not checked.
        assertEquals(Collections.singletonList("level_done"), YFDataAgent.events);
    }
}
