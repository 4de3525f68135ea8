/*
 * Static default bodies for each DefaultLifecycleObserver callback, taking the observer as an
 * explicit first argument. Each body passes only owner to the null check and does nothing else.
 */
package app.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleObserverStubs {
    /**
     * The observer parameter is never read in any of these methods; only owner is checked.
     */
    public static void onCreate(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    /**
     * 可见时执行
     */
    public static void onStart(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    /**
     * 可交互时执行
     */
    public static void onResume(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    /**
     * 不可交互时执行
     */
    public static void onPause(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    /**
     * 不可见时执行
     */
    public static void onStop(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver DefaultImpl, LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }
}
