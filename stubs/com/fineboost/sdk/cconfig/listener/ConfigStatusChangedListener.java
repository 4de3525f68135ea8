// Stand-in for the Fineboost (YF) remote config SDK (com.fineboost.sdk.cconfig).
package com.fineboost.sdk.cconfig.listener;

public interface ConfigStatusChangedListener {
    void onActivated();
}
