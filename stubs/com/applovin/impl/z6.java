// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): the player; a_2 is its player identity (type only).
package com.applovin.impl;

public class z6 {
    public static final class a_2 {
    }
}
