/*
 * Starts the app by setting up tracking, remote configuration, the policy SDK, the ad runtime and
 * the local database in onCreate, then watches process and activity lifecycles. A process-level
 * observer asks the ad manager for a resume ad on each move to RESUMED, though it may skip the
 * first launch when splash ads are off. Per-activity callbacks send pause and resume to Adjust for
 * the app's own activity package and keep a count of started activities.
 */
package com.fennolor.learn_to_draw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.ixtafen.config.EwConfigSDK;
import com.ixtafen.policy.EwPolicySDK;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.LaunchAction;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.ads.AdManager;
import app.ads.AppCore;
import app.ads.AppInitializer;
import app.ads.AppRuntime;
import app.ads.AppState;
import app.ads.AppTracker;
import app.ads.DaoMaster;
import app.ads.AppDaoSession;
import app.ads.DbOpenHelper;
import app.ads.SdkInitBuilder;
import app.ads.SdkxAdController;
import kotlin.Unit;

public class MyApplication extends Application implements LifecycleEventObserver {
	/**
	 * Process-wide handle, read by getInstance and written only through setInstance.
	 */
	public static MyApplication instance;

	/**
	 * Static, so it is true at the start of each process; onStateChanged reads it when deciding
	 * whether to skip a resume ad.
	 */
	public static boolean firstLaunch = true;
	public DaoMaster daoMaster;
	public AppDaoSession daoSession;
	public SQLiteDatabase database;
	/**
	 * Goes up on each activity start and down on each stop, so it holds the number of activities
	 * started but not yet stopped.
	 */
	public int startedActivityCount = 0;

	public static MyApplication getInstance() {
		return instance;
	}

	public static void setInstance(MyApplication instance) {
		MyApplication.instance = instance;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs as soon as the base context is attached, before onCreate, so classes in secondary
		// dex files can be loaded during startup.
		MultiDex.install(this);
		android.support.multidex.MultiDex.install(this);
	}

	public AppDaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * Builds the DAO master and session on a writable handle to the database named cross_stitch;
	 * getDaoSession returns null until this has run from performOnCreate.
	 */
	public final void initDatabase() {
		DbOpenHelper devOpenHelper = new DbOpenHelper(this, "cross_stitch", null);
		database = devOpenHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	@Override
	public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
		// Only a RESUMED target state is acted on; every other lifecycle event is ignored.
		switch (event.getTargetState()) {
			case RESUMED:
				// On the first launch without a splash ad, the resume ad may be skipped
				if (firstLaunch && !AppState.splashAdEnabled && AppState.skipFirstResumeAd) {
					break;
				}

				AdManager.onAppResumed();
				break;
			default:
		}
	}

	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Lcom/fennolor/learn_to_draw/MyApplication;->onCreate()V");
		DexBridge.appClassOnCreateBefore(this);
		// All startup work is passed to the static performOnCreate, which calls the superclass
		// onCreate before anything else.
		performOnCreate(this);
	}

	/**
	 * Gives the static performOnCreate a way to reach super.onCreate.
	 */
	private void safedkOnCreateSuper() {
		super.onCreate();
	}

	/**
	 * The app id and channel are set before tracking and SDK init. The lifecycle callbacks and
	 * observer are registered only after the database session exists.
	 */
	public static void performOnCreate(MyApplication myApplication) {
		myApplication.safedkOnCreateSuper();
		AppCore.setAppId("YOUR_APP_ID");
		AppCore.setChannel("GP");
		AppTracker.init(myApplication);
		new SdkInitBuilder(myApplication)
				.withDefaultOptions()
				.withStandardFeatures()
				.setDebug(false)
				.setConfigSource(EwConfigSDK.getFirebaseSource())
				.init();
		// 个性化政策管理
		new EwPolicySDK.a_2(myApplication)
				.i();

		// The launch-action callback sends actions to handleLaunchAction; the revenue listener
		// receives paid events.
		AppRuntime.init(myApplication, new SdkxAdController.Builder()
						.setBanner(myApplication.getString(com.fennolor.learn_to_draw.res.R.string.max_banner_unit_id), false)
							.setVersion(myApplication.getString(R.string.sdkx_plugin_version))
						.setActionCallback((activity, action) -> handleLaunchAction(activity, action))
						.asBuilderBase().enableDefaults().setAdListener(new AdRevenueListener(myApplication)).build());

		// Passes the package name of this class, com.fennolor.learn_to_draw, to the initializer.
		AppInitializer.initialize(myApplication, myApplication.getClass().getPackage().getName());
		//数据库初始化
		myApplication.initDatabase();
		// An inner-class instance, so the tracker can update this application's
		// startedActivityCount.
		myApplication.registerActivityLifecycleCallbacks(myApplication.new ActivityLifecycleTracker());
		// From here on, process lifecycle events reach onStateChanged.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(myApplication);

		// With splash ads disabled, no splash ad is preloaded and startup ends here.
		if (!AppState.splashAdEnabled) return;

		AdManager.preloadAd(AdType.SPLASH);
	}

	/**
	 * 创建Activity生命周期监听器
	 */
	public class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityPaused(@NonNull Activity activity) {
			// The prefix test limits Adjust pause and resume calls to classes under
			// com.fennolor.learn_to_draw.activity; activities from any other package are not
			// forwarded.
			if (activity.getClass().getName().startsWith("com.fennolor.learn_to_draw.activity")) {
				Adjust.onPause();
			}
		}

		@Override
		public void onActivityResumed(@NonNull Activity activity) {
			if (activity.getClass().getName().startsWith("com.fennolor.learn_to_draw.activity")) {
				Adjust.onResume();
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			startedActivityCount = startedActivityCount + 1;
		}

		@Override
		public void onActivityStopped(@NonNull Activity activity) {
			startedActivityCount = startedActivityCount - 1;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		}
	}

	/**
	 * Called by the ad controller for launch actions. SHOW_POLICY ends the process at once, any
	 * other action does nothing, and the method returns null.
	 */
	public static Unit handleLaunchAction(AppCompatActivity context, LaunchAction action) {
		if (LaunchAction.SHOW_POLICY == action) {
			System.exit(0);
		}
		return null;
	}
}
