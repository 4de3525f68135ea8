/*
 * Groups the two callbacks a feedback window takes from its opener: one told whether sending
 * worked, and one that animates a view while sending.
 */
package app.ads;

import android.view.View;

/**
 * The feedback window's hooks, given by whoever opens it.
 */
public final class FeedbackCallbacks {

    private FeedbackCallbacks() {
    }

    /** Told, on the main thread, whether a feedback was sent. */
    public interface Listener {
        void onResult(boolean sent);
    }

    /** Played on the finish page's view while the feedback is being sent. */
    public interface VerifyEffect {
        void play(View view);
    }
}
