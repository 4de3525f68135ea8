// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): a transfer listener (type only).
package com.applovin.impl;

public interface e9 {
}
