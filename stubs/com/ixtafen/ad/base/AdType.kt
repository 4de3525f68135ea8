// Stand-in for the maker's ad base library (com.ixtafen.ad.base): ad kinds with their report names.
package com.ixtafen.ad.base

enum class AdType(val value: String) {
    BANNER("banner"), INTERSTITIAL("interstitial"), VIDEO("video"), SPLASH("splash"), NATIVE("native")
}
