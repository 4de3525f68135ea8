/*
 * Produces a screen's bottom banner through whatever platform AppRuntime reports, and keeps
 * process-wide ad state in the companion. attach releases the previously attached banner before it
 * creates the next one, so attached holds at most one banner at a time. The scheduler, the counter
 * and the main-thread handler are created once per process and handed out by accessors, so every
 * caller shares the same flags, the same count and the same delivery thread.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes the screens' banners through the running ad platform, and keeps the platform's once-only
 * reports and its shown-ads counter.
 */
class BannerHelper {
    /** Runs each report task once per flag: a task that returns true marks its flag done. */
    class Scheduler {
        private var done = 0

        fun schedule(flag: Int, task: () -> Boolean) {
            // `and` binds tighter than `==`, so the task runs only while none of the flag's bits
            // are set, and a false return leaves them clear for the next call. Example: with done
            // = 0b01, schedule(0b10, t) runs t, and if t returns true, done becomes 0b11; after
            // that, schedule(0b01, t) skips t.
            if (done and flag == 0 && task()) done = done or flag
        }
    }

    companion object {
        private val scheduler = Scheduler()
        private val counter = AtomicInteger()
        /**
         * Handler.post always queues, even when called on the main thread, so listeners run on a
         * later loop turn.
         */
        private val main = Handler(Looper.getMainLooper())

        /** The banner attach made; AdManager.destroy releases it. */
        @JvmField
        var attached: AdViewController? = null

        /** Starts the banner timer that fill times count from. */
        @JvmStatic
        fun init(activity: Activity) {
            AdViewController.timer.start()
        }

        @JvmStatic
        fun create(activity: FragmentActivity, root: ViewGroup): AdViewController? =
            AppRuntime.platform().createBannerView(activity, root)

        /** A screen's banner, shown at the bottom while ads are on. */
        @JvmStatic
        fun attach(activity: FragmentActivity, root: ViewGroup): AdViewController? {
            attached?.destroy()
            // If create returns null, the old banner is still destroyed and attached becomes null.
            // With AppState.noAd set, the banner is created and kept but never shown.
            attached = create(activity, root)?.also { if (!AppState.noAd) it.show(root, Gravity.BOTTOM) }
            return attached
        }

        fun getBannerHeight(context: Context): Int = AppRuntime.platform().getBannerHeight(context)

        fun scheduler() = scheduler

        /** Ads shown (banner loads while the sdkx banner shows, and rewards). */
        fun counter() = counter

        /** Where ad listeners are told: the main thread. */
        fun loadDispatcher(): Executor = Executor { main.post(it) }
    }
}
