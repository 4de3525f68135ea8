// Stand-in for AppLovin's shaded ExoPlayer (com.applovin.impl): a factory of extractors (a() and a(uri, headers)).
package com.applovin.impl;

import android.net.Uri;

import java.util.Map;

public interface n8 {
    j8[] a();

    j8[] a(Uri uri, Map headers);
}
