/*
 * Shared helpers for SDK start-up: they keep the Application, track the foreground activity, store
 * an install id and consent flags, and wrap analytics and browser calls. keepApplication must run
 * before getUniqueId, isDebuggable or getConfigValue, which force-unwrap application. The
 * foreground activity is kept in DebugFlags.GlobalStoreAccess under "curActivity"; the lifecycle
 * callbacks write it and currentActivity reads it. yfReady and skipResumeAd are in-memory flags
 * that start false in each process.
 */
package com.ixtafen.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.ads.DebugFlags
import app.ads.DebuggerInfoRegistry
import app.ads.StringResolver
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The SdkX start's helpers. */
object UtilsKt {
    /** Set by the SdkX start (keepApplication). */
    var application: Application? = null
    /**
     * Set to true by initAnalytics with yfNow or by onConsentGiven; no code here sets it back to
     * false.
     */
    private var yfReady = false
    /**
     * Changed only through setSkipResumeAd; JvmStatic lets Java call both accessors without the
     * object instance.
     */
    private var skipResumeAd = false

    /** Keeps the application. */
    fun keepApplication(app: Application) {
        application = app
    }

    /** Follows which activity is in front ("curActivity"). */
    fun trackCurrentActivity(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Both created and resumed set the front activity, so it is known even before the
            // first resume.
            override fun onActivityResumed(activity: Activity) = setCurrentActivity(activity)
            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the one stored, compared by
                // reference, so a newer activity that has already resumed is not wiped.
                if (DebugFlags.GlobalStoreAccess["curActivity"] === activity) DebugFlags.GlobalStoreAccess.put("curActivity", null)
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) = setCurrentActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    /** The activity in front is this one. */
    fun setCurrentActivity(activity: Activity) = DebugFlags.GlobalStoreAccess.put("curActivity", activity)

    /** The network is up. */
    fun isNetworkConnected(activity: Activity): Boolean =
        activity.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /** This install's id, made once and kept. */
    fun getUniqueId(): String {
        // application must be set before the first call; the same prefs file also holds is_gdpr.
        val prefs = getPrefs(application!!)
        // With no stored id, a random UUID is made and saved; apply writes to disk later, but the
        // in-memory prefs already return it on the next read.
        return prefs.getString("unique_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("unique_id", it).apply() }
    }

    /**
     * One private prefs file named "sdkx" holds unique_id and is_gdpr.
     */
    fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences("sdkx", Context.MODE_PRIVATE)

    /** Runs block in the background. */
    fun runInBackground(block: () -> Unit) = getExecutor().execute(block)

    /** The store channel goes to YF as a user property. */
    fun setChannel(channel: String) = setUserProperty("channel", channel)

    /** A debuggable build. */
    fun isDebuggable(): Boolean = application!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The debug panel is on. */
    fun isDebugPanelEnabled(): Boolean = DebuggerInfoRegistry.instance.isEnabled()

    /** Keeps whether AppLovin placed the user under GDPR. */
    fun saveGdpr(context: Context, gdpr: Boolean) = getPrefs(context).edit().putBoolean("is_gdpr", gdpr).apply()

    fun logError(message: String) {
        // Logs at error level under the same "SdkX" tag that String.log uses at info level.
        Log.e("SdkX", message)
    }

    /** Analytics start: Umeng's debug mode; YF may send at once unless consent is still to come. */
    fun initAnalytics(context: Context, debug: Boolean, umeng: Boolean, yfNow: Boolean) {
        MobclickAgent.setDebugMode(debug)
        // yfNow false leaves the flag as it was, so consent given earlier is kept and YF waits for
        // onConsentGiven otherwise.
        if (yfNow) yfReady = true
    }

    /** Nothing the SDKs here offer needs starting at this point. */
    fun v(context: Context) {
    }

    /** YF may send. */
    fun isYfReady(): Boolean = yfReady

    /** Consent given: YF may send. */
    fun onConsentGiven(activity: Activity) {
        // Sets the same flag as initAnalytics with yfNow, so whichever comes first lets YF send.
        yfReady = true
    }

    /** The policy was accepted: Umeng may collect. */
    fun onPolicyAccepted(activity: Activity) = UMConfigure.submitPolicyGrantResult(activity, true)

    /** A YF user property. */
    fun setUserProperty(key: String, value: Any) = YFDataAgent.trackUserSet(mapOf(key to value))

    /** The privacy policy (policy) or the terms page in the browser. */
    fun openPolicyPage(activity: Activity, policy: Boolean) {
        // The URL is looked up by resource name through getConfigValue, with policy choosing
        // between the two keys.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getConfigValue(if (policy) "sdkX_policy_url" else "sdkX_terms_url")))
        // The intent is started only when some app can handle it, which avoids
        // ActivityNotFoundException on a device with no browser.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    fun showDialog(dialog: Dialog) = dialog.show()

    /** The launch flow has finished in activity; nothing more to do here. */
    fun onLaunchFinished(activity: Activity) {
    }

    /** The next app-resume ad is to be skipped. */
    @JvmStatic
    fun isSkipResumeAd(): Boolean = skipResumeAd

    @JvmStatic
    fun setSkipResumeAd(skip: Boolean) {
        skipResumeAd = skip
    }
}

/**
 * A cached pool reuses idle threads and adds new ones on demand, so runInBackground blocks do not
 * queue behind one another.
 */
private val executor = Executors.newCachedThreadPool()

/**
 * Typed as Executor, so callers can submit work but cannot shut the pool down.
 */
fun getExecutor(): Executor = executor

/** The activity in front. */
fun currentActivity(): Activity = DebugFlags.GlobalStoreAccess["curActivity"] as Activity

/** A config value: the app's string resource of that name, "" when there is none. */
fun getConfigValue(key: String): String = StringResolver(UtilsKt.application!!).getStringByName(key)

/**
 * Logs at info level under the "SdkX" tag, and is called as "text".log().
 */
fun String.log() {
    Log.i("SdkX", this)
}

/** Not blank. */
fun String.hasText(): Boolean = isNotBlank()
