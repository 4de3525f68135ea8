/*
 * Routes tracked events to the requested platforms and, when enabled, logs a screen_view event for
 * each activity as it resumes.
 */
package app.ads

import android.app.Activity
import android.app.Application
import com.ixtafen.event.EwEventSDK

/**
 * The tracker EwEventSDK.initialize sets up: it sends to the platforms asked for and, with
 * autoRecordScreenView, records each screen as it is resumed.
 */
class EventRouter(
    application: Application,
    platforms: Array<EwEventSDK.EventPlatform>,
    listeners: EventListenerSet,
    private val autoRecordScreenView: Boolean
) : AnalyticsTracker(listeners) {
    init {
        // This runs at construction, so the platforms reach the base tracker before any onResume
        // call.
        requirePlatforms(platforms)
    }

    override fun onResume(activity: Activity) {
        if (autoRecordScreenView) {
            // The screen name is the activity's simple class name; for example, an activity class
            // MainActivity is logged with screen_name "MainActivity".
            trackEventWithMap(activity, "screen_view", mapOf("screen_name" to activity.javaClass.simpleName))
        }
    }
}

/** The event SDK's core; EwEventSDK.initialize loads it. */
object EventCore

/** An analytics back end; EwEventSDK has none (d() answers null). */
interface EventAnalytics
