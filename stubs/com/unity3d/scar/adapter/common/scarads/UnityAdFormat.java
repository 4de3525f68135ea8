// Stand-in for Unity Ads' SCAR adapter: the ad formats it asks signals for.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
