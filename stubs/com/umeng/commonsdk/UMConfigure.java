// Stand-in for Umeng's common SDK: records the user's privacy-policy answer.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static Boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
