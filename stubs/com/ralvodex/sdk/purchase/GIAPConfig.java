// Stand-in for the ralvodex purchase SDK (com.ralvodex.sdk.purchase): its settings.
package com.ralvodex.sdk.purchase;

public final class GIAPConfig {
    public static boolean debugAble;

    private GIAPConfig() {
    }

    public static void setDebugAble(boolean debugAble) {
        GIAPConfig.debugAble = debugAble;
    }
}
