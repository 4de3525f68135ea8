// Stand-in for Umeng remote config (com.umeng.cconfig).
package com.umeng.cconfig;

public class RemoteConfigSettings {
}
