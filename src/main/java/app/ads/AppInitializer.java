/*
 * Startup setup that runs only in the main process: it registers the application instance, starts
 * Adjust in production mode, loads the ad and family-control flags into AppState, and records
 * version history in preferences. Secondary processes skip all of this, so AppState keeps its
 * defaults there. resumeAnalytics is a separate per-activity hook for Umeng.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.fennolor.learn_to_draw.MyApplication;
import com.fennolor.learn_to_draw.res.R;
import com.umeng.analytics.MobclickAgent;

public abstract class AppInitializer {
   public static void initialize(MyApplication application, String userId) {
      if (isMainProcess(application)) {
         MyApplication.setInstance(application);

         Adjust.initSdk(new AdjustConfig(application, application.getString(R.string.adjust_token), "production"));
         SharedPreferences preferences = PrefsHelper2.getPreferences(application);
         AppState.noAd = preferences.getBoolean("noAD", false);
         AppState.familyControl = preferences.getBoolean("family_ctrl", false);
         int versionCode = AppInfoUtils.getVersionCode(application, application.getPackageName());
         AppState.versionName = AppInfoUtils.getVersionName(application, application.getPackageName());
         int storedVersion = preferences.getInt("currentVersion", 0);
         int firstVersion = preferences.getInt("firstVersion", 0);
         AppState.lastUpTime = preferences.getLong("last_up_time", 0L);
         // Runs on first launch and on any version change, up or down. For example, a fresh
         // install with code 12 stores firstVersion 12; a later update to 13 keeps firstVersion 12
         // and sets currentVersion 13.
         if (versionCode != storedVersion) {
            AppState.lastUpTime = System.currentTimeMillis();
            // firstVersion is written only once, on an upgrade when none is recorded yet, so a
            // downgrade never changes it.
            if (versionCode > storedVersion && firstVersion == 0) {
               firstVersion = versionCode;
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("firstVersion", firstVersion);
            editor.putInt("currentVersion", versionCode);
            editor.putLong("last_up_time", AppState.lastUpTime);
            // commit writes synchronously, so the values are on disk before initialize continues.
            editor.commit();
         }

         AppState.firstVersion = firstVersion;
         AppState.currentVersion = versionCode;
      }

   }

   public static boolean isMainProcess(Context context) {
      int myPid = android.os.Process.myPid();
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      // Returns false when the ActivityManager or its process list is missing or the pid is not
      // found. Otherwise the process counts as main only if its name equals the package name.
      if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
         for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == myPid) {
               return context.getPackageName().equals(info.processName);
            }
         }
      }
      return false;
   }

   public static void resumeAnalytics(Activity activity) {
      // Debug logging is switched on for any build that is not a release build.
      MobclickAgent.setDebugMode(!AppInfoUtils.isReleaseBuild(activity));
      MobclickAgent.onResume(activity);
   }
}
