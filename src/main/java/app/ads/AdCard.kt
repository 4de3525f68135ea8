package app.ads

import android.app.Activity
import android.content.Context

/**
 * The maker's cross-promotion ad card. Its card list (NativeAdAdapter, the ad card job) is not
 * joined to it yet, so it has no cards to show.
 */
object AdCard {
    val eventParams = HashMap<String, Any>()
    private var debug = false

    fun init(context: Context, appId: String, channel: String) {
    }

    fun hasAd(activity: Activity): Boolean = false

    fun show(activity: Activity) {
    }

    fun setEventParam(key: String, value: Any) {
        eventParams[key] = value
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
