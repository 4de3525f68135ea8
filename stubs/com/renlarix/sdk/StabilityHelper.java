// Stand-in for the Renlarix ad SDK: logs the exceptions the SDK catches.
package com.renlarix.sdk;

import android.util.Log;

public final class StabilityHelper {
    private StabilityHelper() {
    }

    public static void logException(String message, Throwable throwable) {
        Log.e("StabilityHelper", message, throwable);
    }
}
