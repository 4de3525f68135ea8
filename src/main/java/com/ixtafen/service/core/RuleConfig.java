/*
 * Turns the rule JSON into AdConfigCache entries in the shared IxtafenServiceConfig.adConfigCaches
 * map and answers lookups from that map. getValueInfo finds nothing until parseRules has run, and
 * the static testMode that parseRules sets decides which pair every later lookup reads.
 */
package com.ixtafen.service.core;

import com.ixtafen.service.core.info.AdConfigCache;
import com.ixtafen.service.core.info.ValueInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The parsed rule file. Each key holds {"url", "time", "urlTest", "timeTest"}; the entries go to
 * IxtafenServiceConfig.adConfigCaches, which IxtafenServiceConfig stores, and test mode picks the
 * test pair.
 */
public final class RuleConfig {
    public static boolean testMode = false;

    private RuleConfig() {
    }

    public static void parseRules(JSONObject rules, boolean test) throws JSONException {
        // testMode is set before any key is read, so it changes even if parsing then throws.
        // Entries already put stay in the map, and keys from an earlier parse remain until
        // clearRules runs.
        testMode = test;
        for (Iterator<String> keys = rules.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject rule = rules.getJSONObject(key);
            AdConfigCache cache = new AdConfigCache(key);
            cache.url = IxtafenServiceConfig.getStringOrNull(rule, "url");
            cache.urlTest = IxtafenServiceConfig.getStringOrNull(rule, "urlTest");
            cache.time = IxtafenServiceConfig.getLongOrZero(rule, "time");
            cache.timeTest = IxtafenServiceConfig.getLongOrZero(rule, "timeTest");
            IxtafenServiceConfig.adConfigCaches.put(key, cache);
        }
    }

    /** Null for a key the rules do not hold. */
    public static ValueInfo getValueInfo(String key) {
        AdConfigCache cache = IxtafenServiceConfig.adConfigCaches.get(key);
        if (cache == null) {
            return null;
        }
        // For example, with testMode true, a key holding urlTest b and timeTest 7 yields
        // ValueInfo(key, b, 7); a new object is built on every call.
        return testMode ? new ValueInfo(key, cache.urlTest, cache.timeTest) : new ValueInfo(key, cache.url, cache.time);
    }

    public static void clearRules() {
        IxtafenServiceConfig.adConfigCaches.clear();
    }
}
