// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx): its plain types.
package com.ixtafen.sdkx

enum class AdType { BANNER, INTERSTITIAL, VIDEO, SPLASH, NATIVE }

enum class AdResult { COMPLETE, FAIL }

enum class EventEndPoint { FIREBASE, UMENG, YF, ADJUST }

enum class LaunchAction { SHOW_POLICY, CHECK_PERMISSIONS, LOGIN, CHECK_REAL_NAME, CHECK_GAME_TIME }

data class AdRevenue(val value: Double, val currencyCode: String)

data class Ad(
    val type: AdType,
    val networkName: String,
    val adUnitId: String,
    val revenue: AdRevenue? = null,
    val rawInfo: Any? = null,
)

class Purchase(
    val skuId: String,
    val type: Type,
    val priceMicros: Long,
    val currencyCode: String,
    val price: String,
    val orderId: String?,
    val purchaseToken: String?,
    val purchaseTime: Long,
) {
    enum class Type { INAPP, SUBS }
}
