// Stand-in for SafeDK's start-up hook (an SDK-monitoring service, not rebuilt): it watches nothing
// here, so the hook does nothing.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
