// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx): not rebuilt here. It holds the
// injected component and an ad runtime that loads and shows ads without any network.
package com.ixtafen.sdkx

private var component: SdkXComponent? = null

/** The injected component; reading it before injectSdkXComponent throws. */
val sdkX: SdkXComponent
    get() = component ?: throw IllegalStateException("SdkX component not injected")

val ads: Ads = Ads()

private var adsComponent: Any? = null

@InternalApi
fun injectSdkXComponent(sdkXComponent: SdkXComponent) {
    component = sdkXComponent
}

@InternalApi
fun injectAdsComponent(component: Any) {
    adsComponent = component
}
