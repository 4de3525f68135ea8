/*
 * Top-level helpers, compiled into one class named ReviewHelper, for a tap guard, a class-presence
 * test, the store listing and feedback mail. Every launch of an intent catches
 * ActivityNotFoundException. The store listing then falls back to its web page, and feedback is
 * silently dropped.
 */
@file:JvmName("ReviewHelper")

package app.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.fennolor.learn_to_draw.R

/**
 * One value shared by every caller, so a tap on one button and a quick tap on another also count
 * as fast. Because it starts at 0, only a call within half a second of boot is fast the first
 * time.
 */
private var lastClick = 0L

/** A second tap within half a second of the last. */
fun isFastClick(): Boolean {
    // elapsedRealtime counts from boot and ignores changes to the wall clock, so the gap stays
    // correct when the user sets the time.
    val now = SystemClock.elapsedRealtime()
    val fast = now - lastClick < 500
    // Updated even on a fast tap, so taps 400 ms apart keep counting as fast for as long as they
    // continue.
    lastClick = now
    return fast
}

/**
 * True when the class can be loaded through Class.forName, which also initializes the class.
 */
fun hasClass(name: String): Boolean = try {
    Class.forName(name)
    true
} catch (e: ClassNotFoundException) {
    false
}

/** The app's store page: the store app, else the web page. */
fun openStoreRating(activity: Activity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: ActivityNotFoundException) {
        // If no app handles the web address either, this launch throws, since it is not inside the
        // try.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}

/** Without an in-app review the store page opens. */
fun onReviewFailed(activity: Activity) = openStoreRating(activity)

/** An email to the feedback address, naming the app and its version. */
fun sendFeedback(activity: FragmentActivity, version: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + version)
    // With no app to handle mailto, the exception is caught and nothing happens.
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}
