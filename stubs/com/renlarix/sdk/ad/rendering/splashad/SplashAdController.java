// Stand-in for the Renlarix ad SDK: the splash ad controller, with the web view the ad shows in.
package com.renlarix.sdk.ad.rendering.splashad;

import android.view.View;

public class SplashAdController {
    private final View webView;

    public SplashAdController(View webView) {
        this.webView = webView;
    }

    public View getWebView() {
        return webView;
    }
}
