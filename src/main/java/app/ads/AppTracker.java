/*
 * A static pass-through: init hands the application to AppCore.initialize and does nothing else.
 */
package app.ads;

import android.app.Application;

/** Starts the core library once the app id and channel are set. */
public final class AppTracker {

    private AppTracker() {
    }

    public static void init(Application application) {
        AppCore.initialize(application);
    }
}
