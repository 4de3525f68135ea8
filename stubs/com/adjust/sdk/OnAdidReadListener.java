// Stand-in for the Adjust attribution SDK.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
