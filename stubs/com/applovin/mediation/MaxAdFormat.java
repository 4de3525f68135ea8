// Stand-in for AppLovin MAX (com.applovin.mediation): the ad formats the app uses, with their sizes
// in dp.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER(320, 50), LEADER(728, 90), INTERSTITIAL(0, 0), REWARDED(0, 0);

    private final AppLovinSdkUtils.Size size;

    MaxAdFormat(int width, int height) {
        size = new AppLovinSdkUtils.Size(width, height);
    }

    public AppLovinSdkUtils.Size getSize() { return size; }

    /** The adaptive size is the fixed size here: tablets get the leaderboard height. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return this == BANNER && AppLovinSdkUtils.isTablet(context) ? LEADER.size : size;
    }
}
