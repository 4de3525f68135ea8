/*
 * Shows a rating prompt that cannot be cancelled. Each Rate press sends the chosen star count to
 * an optional listener and then, depending on a threshold, leads to a review or store page or to a
 * feedback screen. Builder holds the threshold and action flag; build initialises PrefsStore and
 * then configures the dialog through its chained setters. Once the window first gains focus, a
 * looping animation sweeps a hand over the stars until the bar is touched. Close cancels that
 * animation, and dismiss drops the listener.
 */
package app.ads

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixtafen.dialog.rate.R
import java.util.Locale

class RateDialog private constructor(
    private val activity: FragmentActivity
) : Dialog(activity, R.style.IxtafenRateDialog) {

    fun interface RatingListener {
        fun onRatingSelected(rating: Int)
    }

    /**
     * Collects options before an activity exists. The threshold is taken as an Int and stored as a
     * Float.
     */
    class Builder {
        private var passThreshold = 3f
        private var actionEnabled = true

        fun setPassThreshold(threshold: Int) = apply {
            this.passThreshold = threshold.toFloat()
        }

        fun setActionEnabled(enabled: Boolean) = apply {
            this.actionEnabled = enabled
        }

        fun build(
            activity: FragmentActivity,
            appId: String,
            appSecret: String,
            useInAppReview: Boolean
        ): RateDialog {
            // PrefsStore is initialised first because the Rate handler later reads and writes the
            // first-review flag.
            PrefsStore.init(activity)
            return RateDialog(activity).apply {
                setPassThreshold(this@Builder.passThreshold)
                setUseInAppReview(useInAppReview)
                setAppId(appId)
                setAppSecret(appSecret)
                setActionEnabled(this@Builder.actionEnabled)
            }
        }

        /**
         * The empty secret makes a low rating take the sendFeedback path instead of showFeedback.
         */
        fun buildWithoutSecret(
            activity: FragmentActivity,
            appId: String,
            useInAppReview: Boolean
        ) = build(activity, appId, "", useInAppReview)
    }

    private var listener: RatingListener? = null
    private var useInAppReview = false
    /**
     * Set by the first touch on the rating bar, so the tip and hint are swapped for the button
     * only once.
     */
    private var touched = false
    private var passThreshold = 3f
    private var appId = ""
    private var appSecret = ""
    private var actionEnabled = true
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ensures the hint animation and its update listener are set up on the first focus gain only.
     */
    private var pendingAnimation = true
    /**
     * The animated value runs from 1 to 7. Its whole part drives the bar's progress, and its
     * fraction drives the hand's offset.
     */
    private val hintAnimator = ValueAnimator.ofFloat(1f, 7f)

    private val ratingBar by lazy { findViewById<RatingBar>(R.id.ratingBar) }
    private val handView by lazy { findViewById<ImageView>(R.id.ivHand) }
    private val tipView by lazy { findViewById<TextView>(R.id.tvTip) }
    private val rateButton by lazy { findViewById<TextView>(R.id.btRate) }

    init {
        setContentView(R.layout.ixtafen_lib_rate_layout)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.conLayout).setOnClickListener {
            // Intentionally empty.
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            // The animator repeats forever, so it is stopped before the dialog goes away.
            hintAnimator.cancel()
            dismiss()
        }
        setCancelable(false)

        ratingBar.stepSize = 1f
        ratingBar.setIsIndicator(false)

        rateButton.visibility = View.INVISIBLE
        handView.visibility = View.INVISIBLE
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            rateButton.isEnabled = rating >= 1f
        }
        ratingBar.setOnTouchListener { _, event ->
            if (!touched) {
                touched = true
                tipView.visibility = View.INVISIBLE
                rateButton.visibility = View.VISIBLE
                handView.visibility = View.INVISIBLE
                hintAnimator.cancel()
            }
            // Returning false lets the rating bar still handle the touch and change its rating.
            false
        }
        rateButton.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            // The comparison is strict. With the default threshold 3, ratings 4 and 5 pass, while
            // 3 and below go to feedback.
            if (ratingBar.progress > passThreshold) {
                listener?.onRatingSelected(ratingBar.progress)
                if (useInAppReview) {
                    // The in-app review is tried only when hasClass reports the review manager
                    // class. Otherwise the store page opens directly.
                    if (hasClass("com.google.android.play.core.review.ReviewManager")) {
                        if(actionEnabled) {
                            // The in-app review flow is shown only the first time; later it opens the store.
                            if (PrefsStore.getBoolean("com.ixtafen.dialog.rate.first", true)) {
                                ReviewPrompter.requestReview(activity)
                                PrefsStore.putBoolean("com.ixtafen.dialog.rate.first", false)
                                // After a review request the dialog stays open for two seconds
                                // before closing.
                                mainHandler.postDelayed({ dismiss() }, 2000)
                            } else {
                                openStoreRating(activity)
                                dismiss()
                            }
                        }
                    } else {
                        if(actionEnabled) {
                            openStoreRating(activity)
                            dismiss()
                        }
                    }
                } else {
                    if(actionEnabled) {
                        openStoreRating(activity)
                        dismiss()
                    }
                }
            } else {
                listener?.onRatingSelected(ratingBar.progress)
                if(actionEnabled) {
                    // The feedback screen that needs credentials is used only when both appId and
                    // appSecret are non-empty.
                    if (appId.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
                        sendFeedback(activity, getAppVersion())
                    } else {
                        FeedbackUtilsKt.showFeedback(activity, getAppVersion(), appId, appSecret)
                    }
                    dismiss()
                }
            }
        }
    }

    private fun getAppVersion(): String {
        // Reads the versionName of the host app's own package and passes it to the feedback calls.
        return context.packageManager.getPackageInfo(
            context.packageName,
            0
        ).versionName
    }

    /**
     * This setter and the others return this, so calls can be chained, as build does.
     */
    fun setActionEnabled(enabled: Boolean): RateDialog {
        actionEnabled = enabled
        return this
    }

    fun setAppId(ixtafenAppId: String): RateDialog {
        appId = ixtafenAppId
        return this
    }

    fun setAppSecret(ixtafenAppSecret: String): RateDialog {
        appSecret = ixtafenAppSecret
        return this
    }

    fun setPassThreshold(threshold: Float): RateDialog {
        passThreshold = threshold
        return this
    }

    fun setListener(listener: RatingListener?): RateDialog {
        this.listener = listener
        return this
    }

    fun setUseInAppReview(enabled: Boolean): RateDialog {
        useInAppReview = enabled
        return this
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the listener ensures no rating callback fires after the dialog is dismissed.
        listener = null
    }

    override fun onBackPressed() {
        // Back press is ignored; the dialog closes only through its own buttons.
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The animation waits for window focus, so the rating bar's width is known by the time
        // offsets are computed.
        if (pendingAnimation && hasFocus) {
            pendingAnimation = false
            val isRtl =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            handView.visibility = View.VISIBLE
            // Moves the hand across the stars until the rating bar is touched.
            hintAnimator.apply {
                duration = 1200
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    // Progress takes the whole part of the animated value. For example, 3.6 sets
                    // progress 3.
                    ratingBar.progress = (it.animatedValue as Float).toInt()
                    if (isRtl) {
                        handView.translationX =
                            -(it.animatedValue as Float - 2f) / 5f * ratingBar.width
                    } else {
                        handView.translationX =
                            (it.animatedValue as Float - 1f) / 5f * ratingBar.width
                    }
                }
                start()
            }
        }
    }
}
