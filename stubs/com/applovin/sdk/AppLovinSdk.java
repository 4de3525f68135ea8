// Stand-in for the AppLovin SDK (com.applovin.sdk): no network. initializeSdk records the settings
// and calls back on the main looper, after the caller has returned, as the real SDK does.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    /** Test switch: with fill off every MAX load fails with "No Fill". */
    public static boolean fill = true;
    /** The network a filled ad comes from, and what each impression pays in USD. */
    public static final String NETWORK = "standin";
    public static final double REVENUE = 0.001;

    private static AppLovinSdk instance;
    public final AppLovinSdkSettings settings;
    public String mediationProvider;
    public boolean initialized;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk(settings);
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration(settings.getTermsAndPrivacyPolicyFlowSettings().debugUserGeography);
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onSdkInitialized(configuration);
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
