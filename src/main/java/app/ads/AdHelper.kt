/*
 * Routes an ad card click to sdkX, always with an empty parameter map.
 */
package app.ads

import android.app.Activity
import com.ixtafen.sdkx.sdkX

object AdHelper {
    /** The ad card opens when the SdkX component has one. */
    fun onAdCardClick(activity: Activity) {
        if (sdkX.hasAdCard()) sdkX.showAdCard(emptyMap())
    }
}
