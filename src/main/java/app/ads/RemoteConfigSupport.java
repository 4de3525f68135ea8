/*
 * Decides at class load which remote-config backends are present and exposes the result as static
 * flags through a singleton. The static initializer references classes of each optional library
 * inside try blocks; a missing class throws an error that is caught, which leaves that flag false.
 * getDefaultSource picks a backend from the flags in a fixed order, and checkAvailable throws
 * EwAnalyticsException when the flag for a requested source is false.
 */
package app.ads;

import com.ixtafen.config.EwConfigSDK;
import com.ixtafen.config.exception.EwAnalyticsException;
import com.ixtafen.sdkx.SdkxKt;
import com.fineboost.sdk.cconfig.YFRemoteConfig;
import com.fineboost.sdk.cconfig.listener.ConfigStatusChangedListener;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public final class RemoteConfigSupport {
    public static final RemoteConfigSupport INSTANCE = new RemoteConfigSupport();
    /**
     * These static finals are assigned once in the static block, so every caller reads the same
     * values.
     */
    public static final boolean firebaseAvailable;
    public static final boolean umengAvailable;
    public static final boolean yifanAvailable;
    public static final boolean sdkxAvailable;
    public static final boolean enabledByDefault;
    public static final boolean supportedByDefault;

    public final boolean isFirebaseAvailable() {
        return firebaseAvailable;
    }

    public final boolean isUmengAvailable() {
        return umengAvailable;
    }

    public final boolean isYifanAvailable() {
        return yifanAvailable;
    }

    public final boolean isSdkxAvailable() {
        return sdkxAvailable;
    }

    /**
     * The order is firebase, then umeng, then yifan; since the static block sets firebaseAvailable
     * to true, the first branch is the one taken.
     */
    public final EwConfigSDK.RemoteSource getDefaultSource() {
        return firebaseAvailable ? EwConfigSDK.RemoteSource.FIREBASE
                : umengAvailable ? EwConfigSDK.RemoteSource.UMENG
                : yifanAvailable ? EwConfigSDK.RemoteSource.YIFAN : EwConfigSDK.RemoteSource.FIREBASE;
    }

    public final void checkAvailable(EwConfigSDK.RemoteSource value) {
        NullChecks.checkNotNullParameter(value, "value");
        switch (value) {
            case FIREBASE:
                if (!firebaseAvailable) {
                    throw new EwAnalyticsException("\u672a\u96c6\u6210com.google.firebase:firebase-config\u4f9d\u8d56\u5e93");
                }
                break;
            case UMENG:
                if (!umengAvailable) {
                    throw new EwAnalyticsException("\u672a\u96c6\u6210com.umeng.umsdk:abtest\u4f9d\u8d56\u5e93");
                }
                break;
            case YIFAN:
                if (!yifanAvailable) {
                    throw new EwAnalyticsException("\u672a\u96c6\u6210com.fineboost.sdk:adu-sdk\u4f9d\u8d56\u5e93");
                }
                break;
            // Any other RemoteSource value passes without a check.
            default:
                break;
        }
    }

    public final boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    public final boolean isSupportedByDefault() {
        return supportedByDefault;
    }

    private RemoteConfigSupport() {
    }

    static {
        boolean sdkxFound = false;
        boolean umengFound = false;

        // 通过加载类判断各依赖库是否已集成
        try {
            // Class literals resolve each type, so a library absent at runtime raises
            // NoClassDefFoundError here, and the catch swallows it before umengFound is set.
            Class<RemoteConfigSettings> settingsClass = RemoteConfigSettings.class;
            Class<UMRemoteConfig> configClass = UMRemoteConfig.class;
            Class<OnConfigStatusChangedListener> listenerClass = OnConfigStatusChangedListener.class;
            umengFound = true;
        } catch (Throwable ignored) {
        }

        boolean yifanFound = false;

        try {
            Class<com.fineboost.sdk.cconfig.RemoteConfigSettings> settingsClass = com.fineboost.sdk.cconfig.RemoteConfigSettings.class;
            Class<YFRemoteConfig> configClass = YFRemoteConfig.class;
            Class<ConfigStatusChangedListener> listenerClass = ConfigStatusChangedListener.class;
            yifanFound = true;
        } catch (Throwable ignored) {
        }

        // getSdkX is called, not just referenced, so sdkxFound also stays false if the call throws
        // or returns null, because getClass on null throws.
        try {
            SdkxKt.getSdkX().getClass();
            sdkxFound = true;
        } catch (Throwable ignored) {
        }

        // firebaseAvailable, enabledByDefault and supportedByDefault are fixed to true without any
        // probe.
        firebaseAvailable = true;
        umengAvailable = umengFound;
        yifanAvailable = yifanFound;
        sdkxAvailable = sdkxFound;
        enabledByDefault = true;
        supportedByDefault = true;
    }
}
