/*
 * Immutable result that RuleConfig.getValueInfo builds fresh on each lookup, from whichever pair
 * testMode selects.
 */
package com.ixtafen.service.core.info;

/** A rule file key's answer for the current mode: the file it points to and its version. */
public class ValueInfo {
    public final String key;
    public final String url;
    public final long time;

    public ValueInfo(String key, String url, long time) {
        this.key = key;
        this.url = url;
        this.time = time;
    }
}
