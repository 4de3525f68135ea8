package app.ads

import androidx.fragment.app.FragmentActivity

object FeedbackUtilsKt {
    /**
     * The feedback dialog for the maker's feedback server. Until that dialog is joined, feedback goes
     * by email.
     */
    fun showFeedback(activity: FragmentActivity, version: String, appId: String, appSecret: String) {
        sendFeedback(activity, version)
    }
}
