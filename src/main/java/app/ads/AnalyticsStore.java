/*
 * Wraps whatever SharedPreferences the caller passes; it opens no file itself.
 */
package app.ads;

import android.content.SharedPreferences;

/**
 * The analytics values kept in the "ew_analytics" preferences (user properties the tracker saved).
 */
public final class AnalyticsStore {
    public final SharedPreferences preferences;

    public AnalyticsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
