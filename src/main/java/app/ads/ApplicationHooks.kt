/*
 * register stores the application as PrefsUtil's context, then adds lifecycle callbacks that
 * forward the create, resume, pause and destroy of every activity to EwEventSDK. Start, stop and
 * save-state are left empty.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixtafen.event.EwEventSDK

/** Hooks the event SDK into the application: its preference files and the activity lifecycle. */
object ApplicationHooks {
    fun register(application: Application) {
        // Set before the callbacks are registered, so PrefsUtil has its context before any
        // activity event fires.
        PrefsUtil.context = application
        // Each call to register adds another set of callbacks, so calling it twice forwards every
        // event twice.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = EwEventSDK.onCreate(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = EwEventSDK.onResume(activity)
            override fun onActivityPaused(activity: Activity) = EwEventSDK.onPause(activity)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) = EwEventSDK.onDestroy(activity)
        })
    }
}
