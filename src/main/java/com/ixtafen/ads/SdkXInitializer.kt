/*
 * Runs at app startup through androidx.startup. create injects the ads and SdkX components, then
 * starts SdkXAdapter with the application context. No other initializer has to run first.
 */
package com.ixtafen.ads

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.ads.AdsComponent
import app.ads.SdkXAdapter
import com.ixtafen.sdkx.InternalApi
import com.ixtafen.sdkx.injectAdsComponent
import com.ixtafen.sdkx.injectSdkXComponent

/**
 * Startup initializer for the SdkX SDK via androidx.startup.
 */
@InternalApi
class SdkXInitializer : Initializer<SdkXInitializer> {
    private fun init(context: Context) {
        injectAdsComponent(AdsComponent)
        injectSdkXComponent(SdkXAdapter)
        // The cast throws ClassCastException if applicationContext is not an Application.
        SdkXAdapter.initSdk(context.applicationContext as Application)
    }

    override fun create(context: Context): SdkXInitializer {
        init(context)
        // Returns a fresh instance rather than this, after the one-time setup has already run on
        // this instance.
        return SdkXInitializer()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
