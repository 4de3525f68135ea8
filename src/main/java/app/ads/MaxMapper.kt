/*
 * Reads the interstitial, video and splash keys through getConfigValue, in that order, keeping
 * only values for which hasText holds.
 */
package app.ads

import android.content.Context
import com.ixtafen.ads.hasText
import com.ixtafen.ads.getConfigValue

object MaxMapper {
    /** The MAX units set in the app's resources, for AppLovin to warm up; null when none is set. */
    fun getAdUnitIds(context: Context): List<String>? =
        listOf("sdkX_interstitialId", "sdkX_videoId", "sdkX_splashId").map { getConfigValue(it) }.filter { it.hasText() }.ifEmpty { null }
}
