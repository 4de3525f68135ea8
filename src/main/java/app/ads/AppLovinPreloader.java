/*
 * Holds a static initializer that touches com.applovin.impl.a7.b when the class is first
 * initialized, plus an empty static noOp method.
 */
package app.ads;

public abstract class AppLovinPreloader {
    static {
        // 读取 AppLovin 类的静态字段
        com.applovin.impl.a7.b value = ((com.applovin.impl.a7.b) null).a;
    }

    public AppLovinPreloader() {
    }

    public static void noOp() {}
}
