// Stand-in for the AppLovin SDK (com.applovin.sdk): settings, recorded as given.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public final class AppLovinSdkSettings {
    public boolean exceptionHandlerEnabled = true;
    private boolean creativeDebuggerEnabled = true;
    public List<String> initializationAdUnitIds;
    private final TermsAndPrivacyPolicyFlowSettings flowSettings = new TermsAndPrivacyPolicyFlowSettings();

    /**
     * The context is ignored here; the AppLovin SDK's constructor reads settings from the app's
     * manifest metadata.
     */
    public AppLovinSdkSettings(Context context) {
    }

    public void setExceptionHandlerEnabled(boolean enabled) { exceptionHandlerEnabled = enabled; }
    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }
    public void setInitializationAdUnitIds(List<String> ids) { initializationAdUnitIds = ids; }
    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() { return flowSettings; }

    public static final class TermsAndPrivacyPolicyFlowSettings {
        public boolean enabled;
        public Uri privacyPolicyUri;
        public Uri termsOfServiceUri;
        public AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography = AppLovinSdkConfiguration.ConsentFlowUserGeography.UNKNOWN;

        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public void setPrivacyPolicyUri(Uri uri) { privacyPolicyUri = uri; }
        public void setTermsOfServiceUri(Uri uri) { termsOfServiceUri = uri; }
        public void setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography geography) { debugUserGeography = geography; }
    }
}
