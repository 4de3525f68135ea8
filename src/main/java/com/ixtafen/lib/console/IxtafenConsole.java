/*
 * Keeps a static registry of console switch callbacks, keyed by title.
 */
package com.ixtafen.lib.console;

import com.ixtafen.lib.console.imp.SwitchCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/** The maker's debug console: the switches the SDK pieces register, by title. */
public final class IxtafenConsole {
    public static final Map<String, SwitchCallback> switches = new LinkedHashMap<>();

    private IxtafenConsole() {
    }

    /**
     * A repeated title replaces its callback but keeps its first place in the map's insertion
     * order.
     */
    public static void registerSwitch(String title, SwitchCallback callback) {
        switches.put(title, callback);
    }
}
