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
    /** Set by the SdkX start (N). */
    var application: Application? = null
    private var yfReady = false
    private var skipResumeAd = false

    /** Keeps the application. */
    fun N(app: Application) {
        application = app
    }

    /** Follows which activity is in front ("curActivity"). */
    fun Q(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = T(activity)
            override fun onActivityDestroyed(activity: Activity) {
                if (DebugFlags.GlobalStoreAccess["curActivity"] === activity) DebugFlags.GlobalStoreAccess.put("curActivity", null)
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) = T(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    /** The activity in front is this one. */
    fun T(activity: Activity) = DebugFlags.GlobalStoreAccess.put("curActivity", activity)

    /** The network is up. */
    fun k(activity: Activity): Boolean =
        activity.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /** This install's id, made once and kept. */
    fun t(): String {
        val prefs = M(application!!)
        return prefs.getString("unique_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("unique_id", it).apply() }
    }

    fun M(context: Context): SharedPreferences = context.getSharedPreferences("sdkx", Context.MODE_PRIVATE)

    /** Runs block in the background. */
    fun S(block: () -> Unit) = getExecutor().execute(block)

    /** The store channel goes to YF as a user property. */
    fun V(channel: String) = l0("channel", channel)

    /** A debuggable build. */
    fun G(): Boolean = application!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The debug panel is on. */
    fun C(): Boolean = DebuggerInfoRegistry.instance.isEnabled()

    /** Keeps whether AppLovin placed the user under GDPR. */
    fun k0(context: Context, gdpr: Boolean) = M(context).edit().putBoolean("is_gdpr", gdpr).apply()

    fun L(message: String) {
        Log.e("SdkX", message)
    }

    /** Analytics start: Umeng's debug mode; YF may send at once unless consent is still to come. */
    fun x(context: Context, debug: Boolean, umeng: Boolean, yfNow: Boolean) {
        MobclickAgent.setDebugMode(debug)
        if (yfNow) yfReady = true
    }

    /** Nothing the SDKs here offer needs starting at this point. */
    fun v(context: Context) {
    }

    /** YF may send. */
    fun B(): Boolean = yfReady

    /** Consent given: YF may send. */
    fun z(activity: Activity) {
        yfReady = true
    }

    /** The policy was accepted: Umeng may collect. */
    fun y(activity: Activity) = UMConfigure.submitPolicyGrantResult(activity, true)

    /** A YF user property. */
    fun l0(key: String, value: Any) = YFDataAgent.trackUserSet(mapOf(key to value))

    /** The privacy policy (policy) or the terms page in the browser. */
    fun d0(activity: Activity, policy: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getConfigValue(if (policy) "sdkX_policy_url" else "sdkX_terms_url")))
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    fun c0(dialog: Dialog) = dialog.show()

    /** The launch flow has finished in activity; nothing more to do here. */
    fun h0(activity: Activity) {
    }

    /** The next app-resume ad is to be skipped. */
    @JvmStatic
    fun r(): Boolean = skipResumeAd

    @JvmStatic
    fun Y(skip: Boolean) {
        skipResumeAd = skip
    }
}

private val executor = Executors.newCachedThreadPool()

fun getExecutor(): Executor = executor

/** The activity in front. */
fun currentActivity(): Activity = DebugFlags.GlobalStoreAccess["curActivity"] as Activity

/** A config value: the app's string resource of that name, "" when there is none. */
fun getConfigValue(key: String): String = StringResolver(UtilsKt.application!!).getStringByName(key)

fun String.log() {
    Log.i("SdkX", this)
}

/** Not blank. */
fun String.H(): Boolean = isNotBlank()
