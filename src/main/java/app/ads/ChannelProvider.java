/*
 * A lazily created singleton that reads the channel key from the event SDK's properties.
 */
package app.ads;

import android.content.Context;

import com.ixtafen.event.EwEventSDK;

/**
 * The store channel the app is published to: "channel" in its ewconfig.properties (the value the
 * event SDK reports as ew_channel); null when it is not set.
 */
public final class ChannelProvider {
    private static ChannelProvider instance;

    private ChannelProvider() {
    }

    public static synchronized ChannelProvider getInstance(Context context) {
        // Creation happens under the class lock, so concurrent first calls still share one
        // instance. The context is not stored.
        if (instance == null) instance = new ChannelProvider();
        return instance;
    }

    public String getChannel() {
        // The properties are loaded on every call; nothing is cached here.
        return EwEventSDK.INSTANCE.loadProperties().getProperty("channel");
    }
}
