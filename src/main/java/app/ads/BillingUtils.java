/*
 * One shared, stateless instance offering an activity liveness check.
 */
package app.ads;

import android.app.Activity;

public final class BillingUtils {
    public static final BillingUtils utils = new BillingUtils();

    /** True while the activity can still take a billing result: not finishing, not destroyed. */
    public boolean isActivityUsable(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
