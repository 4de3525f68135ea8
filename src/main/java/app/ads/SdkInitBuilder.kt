/*
 * Gathers options through chained calls, each returning the same builder, and applies them in init
 * by starting the config SDK and then the event SDK. Without the option calls, init uses the
 * RemoteConfigSupport default source, an empty platform array and no automatic screen records.
 * setDebug takes effect when called, not at init.
 */
package app.ads

import android.app.Application
import com.ixtafen.config.EwConfigSDK
import com.ixtafen.event.EwEventSDK

/** Starts the SDK parts the application uses: remote config (EwConfigSDK) and event logging (EwEventSDK). */
class SdkInitBuilder(private val application: Application) {
    private var configSource = RemoteConfigSupport.INSTANCE.defaultSource
    /**
     * Stays empty unless withStandardFeatures runs before init.
     */
    private var platforms = arrayOf<EwEventSDK.EventPlatform>()
    private var autoRecordScreenView = false

    /** Screens are recorded as they are resumed. */
    fun withDefaultOptions() = apply { autoRecordScreenView = true }

    /** Events go to Firebase, Umeng and Yifan. */
    fun withStandardFeatures() = apply { platforms = EwEventSDK.EventPlatform.values() }

    /** Debug on marks the core library debug and writes what the event SDK sends to logcat. */
    fun setDebug(debug: Boolean) = apply {
        AppCore.setDebug(debug)
        DebugLogger.instance.enabled = debug
    }

    fun setConfigSource(source: EwConfigSDK.RemoteSource) = apply { configSource = source }

    fun init() {
        EwConfigSDK.initialize(application, configSource)
        EwEventSDK.initialize(application, platforms, autoRecordScreenView)
    }
}
