// Stand-in for the Adjust attribution SDK: nothing is sent anywhere; each call is recorded in memory
// so a test can read what the app reported.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    public static AdjustConfig config;
    public static boolean resumed;
    public static final List<String> events = new ArrayList<>();
    public static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();
    private static String adid;

    private Adjust() {
    }

    /**
     * Only the config is kept; the Adjust SDK starts its tracking at this call.
     */
    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        adid = UUID.randomUUID().toString();
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        // Only the token is recorded; the Adjust SDK sends the event to its servers.
        events.add(event.getEventToken());
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    /** The device's attribution id, null until the SDK is initialised. */
    public static String getAdid() {
        return adid;
    }

    /** Hands the device's attribution id to the listener once the SDK is initialised. */
    public static void getAdid(OnAdidReadListener listener) {
        if (adid != null) listener.onAdidRead(adid);
    }
}
