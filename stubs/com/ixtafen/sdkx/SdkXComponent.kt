// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx): the component the app injects.
package com.ixtafen.sdkx

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

interface SdkXComponent {
    val channel: String
    fun checkNetworkAvailable(activity: Activity): Boolean
    fun getOnlineParam(key: String): String
    fun getUniqueId(): String
    fun hasAdCard(): Boolean
    fun launchFlow(activity: AppCompatActivity, leastExecuted: List<LaunchAction>?, callback: (LaunchAction, Boolean) -> Unit)
    fun setUserProperty(endPoint: EventEndPoint, key: String, value: Any)
    fun showAdCard(eventParams: Map<String, Any>)
    fun showFeedback()
    fun showPrivatePolicy(activity: Activity)
    fun showRateDialog(activity: Activity, isPassBack: Boolean, error: Int, callback: ((Int) -> Unit)?)
    fun showRateDialog(activity: Activity, isPassBack: Boolean)
    fun showTerms(activity: Activity)
    fun trackEvent(endPoint: EventEndPoint, key: String, map: Map<String, Any>?)
    fun verifyPurchase(purchase: Purchase)
}
