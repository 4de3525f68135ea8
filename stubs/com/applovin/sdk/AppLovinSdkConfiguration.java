// Stand-in for the AppLovin SDK (com.applovin.sdk): what initialisation reports. Without a network
// the user's geography is unknown unless the settings set a debug geography.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final ConsentFlowUserGeography geography;

    AppLovinSdkConfiguration(ConsentFlowUserGeography geography) {
        this.geography = geography;
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() { return geography; }

    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }
}
