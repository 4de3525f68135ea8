// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): a media extractor (type only).
package com.applovin.impl;

public interface j8 {
}
