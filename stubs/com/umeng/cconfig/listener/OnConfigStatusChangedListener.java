// Stand-in for Umeng remote config (com.umeng.cconfig).
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onActiveComplete();
}
