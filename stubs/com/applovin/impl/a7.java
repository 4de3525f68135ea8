// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): a media source; its nested b is a media period, with b.a the shared one
// (a static field: callers read it through a null reference).
package com.applovin.impl;

public class a7 {
    public static class b {
        public static final b a = new b();
    }
}
