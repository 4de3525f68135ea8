// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad formats.
package com.google.android.gms.ads;

/**
 * Only three formats here; the Google Mobile Ads enum also has others, such as NATIVE and
 * APP_OPEN_AD.
 */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
