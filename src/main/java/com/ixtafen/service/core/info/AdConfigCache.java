/*
 * Mutable holder whose key is fixed at construction; RuleConfig.parseRules fills the four other
 * fields right after creating it.
 */
package com.ixtafen.service.core.info;

/** One key of the rule file: the file it points to and its version, for normal and test mode. */
public class AdConfigCache {
    public final String key;
    public String url;
    public String urlTest;
    public long time;
    public long timeTest;

    public AdConfigCache(String key) {
        this.key = key;
    }
}
