// Stand-in for Play In-App Review (com.google.android.play.core.review): there is no Play Store
// here, so a review flow can't be had and every request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new IllegalStateException("Play Store not available"));
    }

    /**
     * Always fails; in Play In-App Review this task succeeds once the flow ends, even if no dialog
     * was shown.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return Tasks.forException(new IllegalStateException("Play Store not available"));
    }
}
