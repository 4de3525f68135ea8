/*
 * Forwards activity pause and resume events to Adjust.onPause and Adjust.onResume after a null
 * check on the activity. Every other lifecycle callback is inherited from
 * ActivityLifecycleAdapter.
 */
package app.ads;

import android.app.Activity;

import com.adjust.sdk.Adjust;

public final class AdjustLifecycleCallbacks extends ActivityLifecycleAdapter {
  @Override
  public void onActivityPaused(Activity activity) {
    Checks.checkNotNullParameter(activity, "activity");
    Adjust.onPause();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Checks.checkNotNullParameter(activity, "activity");
    Adjust.onResume();
  }
}
