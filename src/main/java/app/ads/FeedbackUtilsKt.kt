/*
 * Opens the feedback window from an activity. It finds or adds the picture-picker fragment, builds
 * the window, a toast listener for the send result, and a spin effect. It then hands all of them
 * to a FeedbackController, which is torn down when the window is dismissed.
 */
package app.ads

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixtafen.android.feedback.R

object FeedbackUtilsKt {
    private const val PICKER = "ixtafen_feedback_picker"

    /**
     * Opens the feedback window for the maker's feedback server: the reasons it serves, the form,
     * and sending with the app id, secret and version. Pictures are picked through a
     * PermissionFragment kept on the activity.
     */
    fun showFeedback(activity: FragmentActivity, version: String, appId: String, appSecret: String) {
        val fragments = activity.supportFragmentManager
        val picker = fragments.findFragmentByTag(PICKER) as? PermissionFragment
            ?: PermissionFragment.newInstance().also { fragments.beginTransaction().add(it, PICKER).commitNow() }
        val window = FeedbackWindow(activity)
        val listener = FeedbackCallbacks.Listener { sent ->
            Toast.makeText(activity, if (sent) R.string.feedback_sent else R.string.feedback_send_failed, Toast.LENGTH_SHORT).show()
        }
        // The effect turns the view one full turn over 1000 ms.
        val effect = FeedbackCallbacks.VerifyEffect { it.animate().rotationBy(360f).setDuration(1000) }
        val controller = FeedbackController(window, appId, version, appSecret, picker, listener, effect, false)
        // Dismissing the window runs controller.onDestroy, so closing it by any route ends the
        // controller's work.
        window.setOnDismissListener { controller.onDestroy() }
        controller.showDialog()
    }
}
