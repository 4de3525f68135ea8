// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): an extractor; i() is its factory (one new extractor).
package com.applovin.impl;

public final class xc implements j8 {
    public static j8[] i() {
        return new j8[]{new xc()};
    }
}
