/*
 * Holds the SDK's app id, channel and debug flag as callers set them, plus a region flag computed
 * from the device configuration. All values are plain fields with no validation.
 */
package com.ixtafen.lib.core.config;

import android.content.Context;

import java.util.Locale;

/**
 * The core library's local settings: app id, channel and the debug, test and region flags.
 */
public class SdkLocalConfig {
    private String channel;
    private String ixtafenAppId;
    private boolean debug;
    private boolean test;
    private boolean inChina;

    /** Reads the device region. */
    public void init(Context context) {
        // Only the first configured locale counts, and the country match ignores case; until init
        // runs, isInChina returns false.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        inChina = "CN".equalsIgnoreCase(locale.getCountry());
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIxtafenAppId() {
        return ixtafenAppId;
    }

    public void setIxtafenAppId(String ixtafenAppId) {
        this.ixtafenAppId = ixtafenAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isInChina() {
        return inChina;
    }
}
