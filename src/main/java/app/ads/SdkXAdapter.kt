/*
 * Connects the SdkXComponent interface to the ad, analytics, consent and purchase libraries the
 * app uses, keeping all state in one singleton. initSdk must run first with the Application. It
 * reads the store channel and config switches and starts the AppLovin MAX SDK. Depending on
 * whether a consent prompt is pending, it starts the ad-card and purchase setup right away or from
 * the SDK's init callback. launchFlow then runs the requested launch actions one after another
 * through callbacks, and its final step loads ads, records policy acceptance and replays queued
 * analytics held in pendingEvents.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.ixtafen.ads.hasText
import com.ixtafen.ads.UtilsKt
import com.ixtafen.ads.currentActivity
import com.ixtafen.ads.getConfigValue
import com.ixtafen.ads.log
import com.ixtafen.policy.EwPolicySDK
import com.ixtafen.sdkx.EventEndPoint
import com.ixtafen.sdkx.LaunchAction
import com.ixtafen.sdkx.Purchase
import com.ixtafen.sdkx.SdkXComponent
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.ralvodex.sdk.purchase.GIAPConfig
import com.ralvodex.sdk.purchase.a_2
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object SdkXAdapter : SdkXComponent {

    /**
     * Set to true only inside the AppLovin initialization callback; launch code reads it to choose
     * between loading ads now and deferring through pendingInit.
     */
    @Volatile
    private var sdkInited = false
    /**
     * Single slot for work that must wait for SDK initialization; the init callback runs it once
     * and then clears it, and a later assignment replaces any earlier one.
     */
    private var pendingInit: (() -> Unit)? = null

    /**
     * Becomes true only when flushPendingEvents(UMENG) runs, which initAfterPolicy does on
     * acceptance; until then UMENG events are queued.
     */
    @Volatile
    private var umengReady = false
    /**
     * When false, trackEvent drops UMENG events instead of queueing them.
     */
    @Volatile
    private var umengIdEnabled = false
    /**
     * Set only after AdCard.init returns on a background thread; hasAdCard and showAdCard do
     * nothing useful before that.
     */
    @Volatile
    private var adCardReady: Boolean = false

    /**
     * Copy-on-write list, so events can be added from any thread while flushPendingEvents works on
     * a filtered snapshot.
     */
    private val pendingEvents = CopyOnWriteArrayList<PendingEvent>()

    /**
     * Assigned by initSdk; the UMENG branch of trackEvent uses it, so that branch needs initSdk to
     * have run first.
     */
    private lateinit var app: Application

    /**
     * Defaults to "Google Play" and is replaced by the APP_STORE manifest meta-data value when
     * initSdk finds one.
     */
    override var channel: String = "Google Play"
        private set

    // cmp相关
    @Volatile
    private var cmpEnabled = false
    /**
     * Copy of initSdk's showConsent; when true, the end of runActions reports consent and replays
     * queued YF events.
     */
    @Volatile
    private var needsPolicyConsent = false
    /**
     * Set only by the non-CMP branch of showPolicy; at the end of runActions it means
     * initAfterPolicy was already called for this launch.
     */
    private var policyFlowStarted = false
    /**
     * Stays null unless launchFlow finds a google_app_id resource with text; every Firebase call
     * here is skipped while it is null.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Starts true, so ADJUST events are sent at once unless something sets it false.
     */
    @Volatile
    private var adjustReady = true

    /**
     * First action of the list given to launchFlow; the success callback reports this action, not
     * the last one run.
     */
    private var currentAction: LaunchAction = LaunchAction.SHOW_POLICY

    /**
     * Cleared when the policy dialog must be shown, which stops runActions from posting
     * AdLoader.setEnabled(true) at the end.
     */
    private var deferAdsEnabled = true

    override fun checkNetworkAvailable(activity: Activity): Boolean {
        return UtilsKt.isNetworkConnected(activity)
    }

    /**
     * Returns an empty string while firebaseAnalytics is null, that is when launchFlow found no
     * google_app_id or has not finished looking it up.
     */
    override fun getOnlineParam(key: String): String {
        return firebaseAnalytics?.let {
            // ✅ 关键：这里读的就是 SDK 内部已经 fetched+activated 的“最新结果”
            FirebaseRemoteConfig.getInstance().getString(key)
        } ?: ""
    }

    override fun getUniqueId(): String {
        return UtilsKt.getUniqueId()
    }

    /**
     * True only when AdCard setup has finished and AdCard.hasAd reports an ad for the current
     * activity.
     */
    override fun hasAdCard(): Boolean {
        return adCardReady && AdCard.hasAd(currentActivity())
    }

    /**
     * The two flags select independent steps: the Remote Config fetch runs when isForce or
     * isFirst, acceptance handling when isForce or not isFirst. Example: showPolicy calls (true,
     * false) before its dialog, so only the fetch runs; onAccept calls (false, false), so only
     * acceptance runs; an already accepted user gets (true, true) and both run.
     */
    fun initAfterPolicy(activity: AppCompatActivity, isFirst: Boolean, isForce: Boolean = false) {
        // If launchFlow's background lookup has not yet set firebaseAnalytics, the fetch is
        // skipped for this call.
        if (firebaseAnalytics != null && (isForce || isFirst)) {
            // A minimum fetch interval of 3600 seconds means fetches within one hour of the last
            // one are served from cached values.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }

        if (isForce || !isFirst) {
            // Acceptance is recorded and UMENG is marked ready and flushed before any ad load.
            UtilsKt.onPolicyAccepted(activity)
            flushPendingEvents(EventEndPoint.UMENG)

            // Before SDK initialization no load happens here; runActions covers that case through
            // pendingInit.
            if (sdkInited) {
                AdLoader.load(activity)
            }
        }
    }

    override fun launchFlow(
        activity: AppCompatActivity,
        leastExecuted: List<LaunchAction>?,
        callback: (LaunchAction, Boolean) -> Unit,
    ) {
        UtilsKt.setCurrentActivity(activity)

        // A null list means SHOW_POLICY only; an empty list goes straight to the completion step
        // in runActions.
        val actions = leastExecuted ?: listOf(LaunchAction.SHOW_POLICY)
        // Only SHOW_POLICY does real work; the other four succeed at once. An action not among
        // these keys makes the !! below throw.
        val processLauncherActions = mapOf(
            LaunchAction.CHECK_PERMISSIONS to ::skipAction,
            LaunchAction.SHOW_POLICY to ::showPolicy,
            LaunchAction.LOGIN to ::skipAction,
            LaunchAction.CHECK_REAL_NAME to ::skipAction,
            LaunchAction.CHECK_GAME_TIME to ::skipAction,
        )
        // With an empty list currentAction keeps its previous value, SHOW_POLICY on first use.
        if (actions.isNotEmpty()) {
            currentAction = actions.first()
        }

        // Firebase is obtained on a background thread, so runActions may start before
        // firebaseAnalytics is set.
        UtilsKt.runInBackground {
            val googleAppId = StringResolver(activity).getStringByName("google_app_id")
            val canConnectFirebase = googleAppId.hasText()
            if (canConnectFirebase) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            }
        }

        // Each handler is paired with its LaunchAction so a failure can be reported by name.
        runActions(
            actions.map { processLauncherActions[it]!! to it },
            0,
            activity,
            callback
        )
    }

    /**
     * The endpoint is marked ready before replay, so replayed UMENG and ADJUST calls are sent
     * straight out instead of being queued again. YF has no flag here and still depends on
     * UtilsKt.isYfReady().
     */
    fun flushPendingEvents(flag: EventEndPoint) {
        // The ready flag is set before the queue is checked, so it takes effect even when nothing
        // is pending.
        if (flag == EventEndPoint.UMENG) {
            umengReady = true
        } else if (flag == EventEndPoint.ADJUST) {
            adjustReady = true
        }
        val pending = pendingEvents
        if (pending.isEmpty()) {
            return
        }

        // Only entries for this endpoint are replayed; events for other endpoints stay queued.
        val processed = pending.filter { it.endPoint == flag }
        for (event in processed) {
            if (event.isTrack) {
                trackEvent(flag, event.key, event.map)
            } else {
                // Property entries are only queued by setUserProperty with a non-null value, so
                // the !! holds for them.
                setUserProperty(flag, event.key, event.value!!)
            }
        }
        // Removal happens after replay, so if a replayed call throws, all entries for this
        // endpoint stay queued.
        pendingEvents.removeAll(processed.toSet())
    }

    /**
     * Only getApplicationInfo can throw NameNotFoundException here, and it is asked about this
     * app's own package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initSdk(context: Application) {
        app = context

        UtilsKt.keepApplication(context)
        UtilsKt.trackCurrentActivity(context)

        val applicationInfo = context.getPackageManager().getApplicationInfo(
            context.getPackageName(),
            PackageManager.GET_META_DATA
        )
        val metaData = applicationInfo.metaData
        // The meta-data value goes through toString, so a numeric value becomes its decimal text.
        if (metaData != null && metaData.containsKey("APP_STORE")) {
            channel = metaData["APP_STORE"].toString()
            UtilsKt.setChannel(channel)
        }

        // Kotlin's toBoolean is true only for "true" in any letter case; any other value turns the
        // consent flow off.
        cmpEnabled = getConfigValue("sdkX_max_cmp").toBoolean()
        umengIdEnabled = getConfigValue("sdkX_umengId").hasText()
        val initConfig = AppLovinSdkSettings(context)
        initConfig.setExceptionHandlerEnabled(false)
        // The creative debugger is switched off for non-debuggable builds and left at the library
        // default otherwise.
        if (!UtilsKt.isDebuggable()) {
            initConfig.isCreativeDebuggerEnabled = false
        }

        val ids = MaxMapper.getAdUnitIds(context)
        // When MaxMapper returns null, the SDK initializes without a preset list of ad unit ids.
        if (ids != null) {
            initConfig.setInitializationAdUnitIds(ids)
        }

        // With CMP on, AppLovin's terms and privacy flow is enabled with the configured policy URL
        // and, if it has text, the terms URL.
        if (cmpEnabled) {
            initConfig.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true)
            initConfig.getTermsAndPrivacyPolicyFlowSettings()
                .setPrivacyPolicyUri(Uri.parse(getConfigValue("sdkX_policy_url")))

            val termsUrl = getConfigValue("sdkX_terms_url").takeIf { it.hasText() }
            if (termsUrl != null) {
                initConfig.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(termsUrl))
            }
            // Debuggable builds force the GDPR geography so the consent flow can be tried outside
            // that region.
            if (UtilsKt.isDebuggable()) {
                initConfig.getTermsAndPrivacyPolicyFlowSettings().setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR)
            }
        }

        // A prompt is needed only when CMP is on and "isAcceptPolicy2" has not been stored;
        // showPolicy writes that flag.
        val showConsent = cmpEnabled && !UtilsKt.getPrefs(context).getBoolean("isAcceptPolicy2", false)
        needsPolicyConsent = showConsent

        val initAdSdk: () -> Unit = {
            initAdsSdk(context)
        }

        // Initialize the SDK
        val sdk = AppLovinSdk.getInstance(initConfig, context)
        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
        // Inside the callback sdkInited is set before pendingInit runs, so deferred work sees the
        // SDK as ready; clearing afterwards keeps it from running twice.
        sdk.initializeSdk({ config: AppLovinSdkConfiguration ->
            if (showConsent) {
                initAdSdk.invoke()
            }

            UtilsKt.saveGdpr(
                context,
                config.getConsentFlowUserGeography() === AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR
            )

            sdkInited = true
            pendingInit?.invoke()
            pendingInit = null

            val intent = Intent("APPLOVIN_INITIALIZED")
            // setPackage limits the broadcast to receivers in this app.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)

            "AppLovinSdk inited".log()
        })

        // The last argument is false when a consent prompt is pending.
        UtilsKt.initAnalytics(context, false, true, !showConsent)

        if (UtilsKt.isDebugPanelEnabled() || UtilsKt.isDebuggable()) {
            GIAPConfig.setDebugAble(true)
        }
        UtilsKt.v(context)

        // No pending consent, so setup starts now without waiting for the SDK callback.
        if (!showConsent) {
            initAdSdk()
        }
    }

    /**
     * Called once per initSdk, either directly or from the init callback. The ad card is set up
     * only when sdkX_ixtafen_app_id has text, and adCardReady flips only after AdCard.init returns
     * on the background thread.
     */
    private fun initAdsSdk(context: Context) {
        val ixtafenAppId = getConfigValue("sdkX_ixtafen_app_id").takeIf { it.hasText() }
        if (ixtafenAppId != null) {
            UtilsKt.runInBackground {
                if (UtilsKt.isDebugPanelEnabled() || UtilsKt.isDebuggable()) {
                    DebugLog.setEnabled(true)
                    AdCard.setDebug(true)
                }
                AdCard.init(context, ixtafenAppId, channel)
                adCardReady = true
                "IxtafenAdCard inited".log()
            }
        }
        // Runs on its own background task, whether or not the ad card is configured.
        UtilsKt.runInBackground {
            a_2.g().h(context)
        }
    }

    /**
     * Recursive chain: each handler's callback either advances the index or reports the failed
     * action with false and stops. Example: with [CHECK_PERMISSIONS, SHOW_POLICY], index 0
     * succeeds at once, index 1 waits for showPolicy, and index 2 reaches the completion block.
     */
    private fun runActions(
        actions: List<Pair<(AppCompatActivity, (Boolean) -> Unit) -> Unit, LaunchAction>>,
        index: Int,
        activity: AppCompatActivity,
        callback: (LaunchAction, Boolean) -> Unit,
    ) {
        if (index < actions.size) {
            val connection = actions[index].first
            connection(activity) { success: Boolean ->
                if (success) {
                    runActions(actions, index + 1, activity, callback)
                } else {
                    callback(actions[index].second, false)
                }
            }
        } else {
            // If the non-CMP policy branch ran, initAfterPolicy was already called there, so only
            // ads load; otherwise the forced call fetches config, records acceptance and loads ads
            // if the SDK is ready.
            if (policyFlowStarted) {
                if (sdkInited) {
                    AdLoader.load(activity)
                }
            } else {
                initAfterPolicy(activity, true, true)
            }

            // Before SDK initialization, ad loading moves into pendingInit, replacing whatever it
            // held.
            if (!sdkInited) {
                pendingInit = {
                    AdLoader.load(activity)
                }
            } else if (deferAdsEnabled) {
                ContextCompat.getMainExecutor(activity)
                    .execute {
                        AdLoader.setEnabled(true)
                    }
            }

            AdLoader.setLaunching(false)
            // When this launch needed a CMP prompt, consent is reported and queued YF events are
            // replayed.
            if (needsPolicyConsent) {
                UtilsKt.onConsentGiven(activity)
                flushPendingEvents(EventEndPoint.YF)
            }

            UtilsKt.onLaunchFinished(activity)
            callback(currentAction, true)
        }
    }

    /**
     * YF properties are queued until isYfReady; the UMENG and ADJUST branches take no action;
     * FIREBASE gets the value's toString and is skipped while firebaseAnalytics is null.
     */
    override fun setUserProperty(endPoint: EventEndPoint, key: String, value: Any) {
        when (endPoint) {
            EventEndPoint.YF -> {
                if (UtilsKt.isYfReady()) {
                    UtilsKt.setUserProperty(key, value)
                } else {
                    // 有待追加用户信息
                    pendingEvents.add(PendingEvent(false, endPoint, key, null, value))
                }
            }

            EventEndPoint.UMENG -> {
            }

            EventEndPoint.ADJUST -> {
            }

            EventEndPoint.FIREBASE -> {
                firebaseAnalytics?.setUserProperty(key, value.toString())
            }
        }
    }

    /**
     * Returns without showing anything until AdCard setup has finished. currentActivity() is read
     * again inside the UI block, so parameters and show go to whichever activity is current when
     * the block runs.
     */
    override fun showAdCard(eventParams: Map<String, Any>) {
        if (!adCardReady) return
        currentActivity().runOnUiThread {
            for (entry in eventParams) {
                AdCard.setEventParam(entry.key, entry.value)
            }
            AdCard.show(currentActivity())
        }
    }

    /**
     * Needs an AppCompatActivity plus both app id and secret from config, otherwise logs an error
     * and returns; the version passed is the package versionName.
     */
    override fun showFeedback() {
        val activity = currentActivity() as? AppCompatActivity
        if (activity == null) {
            UtilsKt.logError("currentActivity is not AppCompatActivity")
            return
        }
        val appId = getConfigValue("sdkX_ixtafen_app_id")
        val appSecret = getConfigValue("sdkX_ixtafen_app_secret")
        if (appId.hasText() && appSecret.hasText()) {
            val version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
            activity.runOnUiThread {
                FeedbackUtilsKt.showFeedback(
                    activity,
                    version,
                    appId,
                    appSecret
                )
            }
        } else {
            UtilsKt.logError("miss ixtafen_app_id or ixtafen_app_secret")
        }
    }

    /**
     * With CMP the policy URL opens only if some activity can handle the intent, otherwise nothing
     * happens; without CMP the built-in page opens with true.
     */
    override fun showPrivatePolicy(activity: Activity) {
        if (cmpEnabled) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getConfigValue("sdkX_policy_url")))
            if (browserIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(browserIntent)
            }
        } else {
            UtilsKt.openPolicyPage(activity, true)
        }
    }

    /**
     * A negative error keeps the builder's default threshold; the two-argument overload passes -1.
     * Both the popup and each listener result are tracked to YF, the result as decimal text in
     * "flags", so a result of 3 becomes "3".
     */
    override fun showRateDialog(
        activity: Activity,
        isPassBack: Boolean,
        error: Int,
        callback: ((Int) -> Unit)?,
    ) {
        val activity = activity as? AppCompatActivity
        if (activity == null) {
            UtilsKt.logError("activity is not AppCompatActivity")
            return
        }
        val appId = getConfigValue("sdkX_ixtafen_app_id")
        val appSecret = getConfigValue("sdkX_ixtafen_app_secret")
        if (appId.hasText() && appSecret.hasText()) {
            trackEvent(EventEndPoint.YF, "popup_window", mapOf("popup_id" to "rate"))
            activity.runOnUiThread {
                RateDialog.Builder().apply {
                    if (error >= 0) {
                        setPassThreshold(error)
                    }
                }.build(
                    activity,
                    appId,
                    appSecret,
                    isPassBack
                )
                    .setListener {
                        trackEvent(
                            EventEndPoint.YF,
                            "button_click",
                            mapOf("button_id" to "rate", "flags" to "$it")
                        )
                        callback?.invoke(it)
                    }.show()
            }
        } else {
            UtilsKt.logError("miss ixtafen_app_id or ixtafen_app_secret")
        }
    }

    override fun showRateDialog(activity: Activity, isPassBack: Boolean) {
        showRateDialog(activity, isPassBack, -1, null)
    }

    /**
     * Falls back to openPolicyPage(activity, false) both without CMP and with CMP but no terms
     * URL.
     */
    override fun showTerms(activity: Activity) {
        if (cmpEnabled && getConfigValue("sdkX_terms_url").hasText()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getConfigValue("sdkX_terms_url")))
            if (browserIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(browserIntent)
            }
        } else {
            UtilsKt.openPolicyPage(activity, false)
        }
    }


    /**
     * YF and ADJUST queue while not ready. UMENG queues only while umengIdEnabled and drops events
     * otherwise. FIREBASE never queues and drops events while firebaseAnalytics is null.
     */
    override fun trackEvent(endPoint: EventEndPoint, key: String, map: Map<String, Any>?) {
        when (endPoint) {
            EventEndPoint.YF -> {
                if (UtilsKt.isYfReady()) {
                    YFDataAgent.trackEvents(key, map)
                } else {
                    pendingEvents.add(PendingEvent(true, endPoint, key, map))
                }
            }

            EventEndPoint.UMENG ->
                if (umengIdEnabled) {
                    if (umengReady) {
                        // A null or empty map sends only the event name.
                        if (map == null || map.isEmpty()) {
                            MobclickAgent.onEvent(app, key)
                        } else {
                            MobclickAgent.onEventObject(app, key, map)
                        }
                    } else {
                        pendingEvents.add(PendingEvent(true, endPoint, key, map))
                    }
                }

            EventEndPoint.ADJUST -> {
                if (adjustReady) {
                    // Only the key is sent in this branch; the map is ignored.
                    val event = AdjustEvent(key)
                    Adjust.trackEvent(event)
                } else {
                    pendingEvents.add(PendingEvent(true, endPoint, key, map))
                }
            }

            EventEndPoint.FIREBASE -> {
                firebaseAnalytics?.logEvent(
                    key,
                    map?.let { bundleOf(*it.toList().toTypedArray()) } ?: Bundle()
                )
            }
        }
    }

    /**
     * With CMP on, the flow waits for SDK initialization unless the flag is already stored.
     * Example: first launch before init puts the flag write and callback into pendingInit, and the
     * launch continues when the init callback runs them.
     */
    private fun showPolicy(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        if (cmpEnabled) {
            val isAccept = UtilsKt.getPrefs(activity).getBoolean("isAcceptPolicy2", false)
            // Once the SDK is ready or the flag exists, the flag is written if missing and the
            // flow continues at once.
            if (sdkInited || isAccept) {
                if (!isAccept) UtilsKt.getPrefs(activity).edit().putBoolean("isAcceptPolicy2", true).apply()
                callback(true)
            } else {
                pendingInit = {
                    val editor = UtilsKt.getPrefs(activity).edit()
                    editor.putBoolean("isAcceptPolicy2", true)
                    editor.apply()
                    callback(true)
                }
            }
            return
        }
        // Tells runActions that initAfterPolicy is handled here, so it skips its own forced call.
        policyFlowStarted = true
        val isAccept: Boolean = EwPolicySDK.r(
            activity
        ) || UtilsKt.getPrefs(activity).getBoolean("isAcceptPolicy", false)
        if (isAccept) {
            initAfterPolicy(activity, true, true)
            callback(true)
        } else {
            // Before the dialog only the config fetch runs, and the end-of-launch AdLoader
            // enabling is turned off.
            deferAdsEnabled = false
            initAfterPolicy(activity, true)
            UtilsKt.showDialog(
                EwPolicySDK.j(activity)
                    .u(2).t(object : PolicyListener {
                        override fun onAccept() {
                            val editor = UtilsKt.getPrefs(activity).edit()
                            editor.putBoolean("isAcceptPolicy", true)
                            editor.apply()
                            initAfterPolicy(activity, false)
                            callback(true)
                        }

                        // Declining reports a refused grant to UMConfigure and fails the flow, so
                        // runActions reports SHOW_POLICY with false.
                        override fun onExit() {
                            UMConfigure.submitPolicyGrantResult(activity, false)
                            callback(false)
                        }
                    })
            )
        }

    }

    /**
     * Used for every action except SHOW_POLICY and always succeeds immediately.
     */
    private fun skipAction(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        callback(true)
    }

    /**
     * Locale.ROOT keeps the lowercased type independent of the device language; the last two
     * arguments are always null.
     */
    override fun verifyPurchase(purchase: Purchase) {
        a_2.g().q(
            purchase.type.toString().lowercase(Locale.ROOT),
            purchase.skuId,
            purchase.price,
            purchase.priceMicros,
            purchase.currencyCode,
            purchase.orderId,
            purchase.purchaseToken,
            purchase.purchaseTime,
            null,
            null
        )
    }
}
