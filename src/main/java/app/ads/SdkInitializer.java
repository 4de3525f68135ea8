/*
 * Stores the two start-up values given to init. A later call to init overwrites both.
 */
package app.ads;

import android.content.Context;

/**
 * Keeps the core library's start-up state: its context and whether the user turned down the
 * privacy policy at that time.
 */
public class SdkInitializer {
    /**
     * Holds the application context, not the one passed in, so that no passed activity is held.
     */
    private Context context;
    private boolean privacyDenied;

    public void init(Context context, boolean privacyDenied) {
        this.context = context.getApplicationContext();
        this.privacyDenied = privacyDenied;
    }

    public boolean isPrivacyDenied() {
        return privacyDenied;
    }
}
