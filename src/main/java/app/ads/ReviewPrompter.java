/*
 * Starts an in-app review through the Play review API in two asynchronous steps: requestReview
 * asks for a ReviewInfo, and launchReviewFlow, run when that task completes, opens the review
 * flow. An unsuccessful request, a failed flow and a cancelled flow all end in
 * ReviewHelper.onReviewFailed.
 */
package app.ads;

import android.app.Activity;

import com.ixtafen.lib.log.IxtafenLog;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public abstract class ReviewPrompter {

    public static void launchReviewFlow(ReviewManager manager, Activity activity, Task<ReviewInfo> request) {
        // An unsuccessful request yields no ReviewInfo, so the failure handler runs instead of a
        // launch.
        if (request.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(task -> onReviewFlowFinished(activity, task));
            flow.addOnFailureListener(error -> onReviewFlowFailed(activity, error));
        } else {
            ReviewHelper.onReviewFailed(activity);
        }
    }

    public static void onReviewFlowFailed(Activity activity, Exception error) {
        ReviewHelper.onReviewFailed(activity);
    }

    public static void onReviewFlowFinished(Activity activity, Task<Void> task) {
        // A failed flow is handled by onReviewFlowFailed; only a cancelled one ends here.
        if (task.isCanceled()) {
            ReviewHelper.onReviewFailed(activity);
        }
    }

    public static void requestReview(Activity activity) {
        // The flow starts only when the Tasks class is found at runtime; otherwise an error is
        // logged and nothing else happens.
        if (ReviewHelper.hasClass("com.google.android.gms.tasks.Task")) {
            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> launchReviewFlow(manager, activity, task));
        }else {
            IxtafenLog.e("\u8bc4\u5206\u53d1\u8d77\u5931\u8d25:class not find com.google.android.gms.tasks.Task");
        }
    }

}
