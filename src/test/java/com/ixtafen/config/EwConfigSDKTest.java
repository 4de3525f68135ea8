/*
 * Tests how a RemoteSource in EwConfigSDK answers a key and reports where the value came from: a
 * value set in code reports STATIC, and one fetched and activated on the platform reports REMOTE.
 * The load is heard by a params-loaded listener, and only fetched values answer getOnlineParam.
 * Each platform feeds only its own source, so the Umeng, yifan and current sources can each answer
 * the shared key "k" differently.
 */
package com.ixtafen.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fineboost.sdk.cconfig.YFRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixtafen.config.EwConfigSDK.RemoteSource;
import com.ixtafen.config.EwConfigSDK.ValueSource;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Remote config as the application starts it and MainActivity reads it. */
@RunWith(RobolectricTestRunner.class)
public class EwConfigSDKTest {

    @Test
    public void valueIsReadWithItsSourceAndLoadsAreHeard() {
        // A one-element array so the lambda can count; a captured local int would have to be
        // effectively final.
        int[] loads = {0};
        EwConfigSDK.getCurrentRemoteSource().addOnParamsLoadedListener(() -> loads[0]++);
        // set writes the value on the current source itself, which is why the source reports
        // STATIC and getOnlineParam below answers null.
        EwConfigSDK.getCurrentRemoteSource().set("list_ad_max_count", "3");
        assertEquals(ValueSource.STATIC, EwConfigSDK.getCurrentRemoteSource().get("list_ad_max_count").g());
        // EwConfigSDK.getString reads through the current source, so it sees the 3 set just above.
        assertEquals("3", EwConfigSDK.getString("list_ad_max_count", ""));
        assertNull(EwConfigSDK.getCurrentRemoteSource().getOnlineParam("list_ad_max_count"));

        // The fetched "5" replaces the static "3": after activation the source reports REMOTE, and
        // getIntValue parses "5" to 5.
        FirebaseRemoteConfig.getInstance().putFetched("list_ad_max_count", "5");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();

        // The count is 1 even though set ran after the listener was added, so only the activation
        // was heard.
        assertEquals(1, loads[0]);
        assertEquals(ValueSource.REMOTE, EwConfigSDK.getCurrentRemoteSource().get("list_ad_max_count").g());
        assertEquals(5, EwConfigSDK.getCurrentRemoteSource().getIntValue("list_ad_max_count", 0));
        assertEquals("5", EwConfigSDK.getCurrentRemoteSource().getOnlineParam("list_ad_max_count"));
    }

    @Test
    public void eachPlatformFeedsItsSourceThenSavedThenDefault() {
        RemoteSource umeng = EwConfigSDK.getUmengSource();
        RemoteSource yifan = EwConfigSDK.yifanSource;
        assertTrue(umeng.isSupport());
        // Before any fetch the key has no string value, yet it still reports STATIC, getLongValue
        // falls back to the 7 passed in, and loadState is 0; after the activation below loadState
        // is 1.
        assertNull(umeng.get("k").getStringValue());
        assertEquals(ValueSource.STATIC, umeng.get("k").g());
        assertEquals(7L, umeng.getLongValue("k", 7L));
        assertEquals(0, umeng.loadState());

        UMRemoteConfig.getInstance().putFetched("k", "true");
        UMRemoteConfig.getInstance().fetchAndActivate();
        YFRemoteConfig.getInstance().putFetched("k", "1.5");
        YFRemoteConfig.getInstance().fetchAndActivate();
        assertEquals(1, umeng.loadState());
        // getBooleanValue parses the fetched text "true".
        assertTrue(umeng.getBooleanValue("k", false));
        assertEquals(ValueSource.REMOTE, yifan.get("k").g());
        // The "1.5" reached the yifan source through YFRemoteConfig, apart from Umeng's fetch, and
        // getDoubleValue parses it.
        assertEquals(1.5, yifan.getDoubleValue("k", 0.0), 0.0);

        // The platform has no value any more: the one it gave before answers.
        UMRemoteConfig.getInstance().putFetched("k", "");
        UMRemoteConfig.getInstance().fetchAndActivate();
        assertEquals(ValueSource.LOCAL_SAVED, umeng.get("k").g());
        assertEquals("true", umeng.getStringValue("k", ""));
        // Other sources keep their own values.
        assertEquals(ValueSource.STATIC, EwConfigSDK.getCurrentRemoteSource().get("k").g());
    }
}
