/*
 * Shows a policy dialog whose message comes from an HTML string resource, filled with an opening
 * sentence and an age; an in-app-purchase variant of the text can be chosen. The nested fragment
 * creates the dialog, restores age, sentence and IAP flag from the saved state bundle or writes
 * the defaults into it, and only then builds the view, so the values are set before setupContent
 * reads them. Shown popups are logged as analytics events.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.ixtafen.event.EwEventSDK
import com.ixtafen.sdkx.extension.R

/**
 * The constructor is private, so the dialog is built only by the nested fragment.
 */
internal class SchoolAgeDialog private constructor(context: Context) : Dialog(context, R.style.PolicyDialog), View.OnClickListener {
    /**
     * Defaults used when the saved state bundle holds no values; createDialog writes them back
     * into that bundle.
     */
    private var age = 8
    private var openingSentence = "本游戏是一款休闲类游戏"
    private var isIap = false
    private var dismissCallback: DismissCallback? = null

    private fun setupContent() {
        setContentView(R.layout.ew_policy_dialog_school_age)
        val btn: View? = findViewById(R.id.ew_policy_i_know)
        btn?.setOnClickListener(this)
        val close: View? = findViewById<View>(R.id.ew_policy_close)
        close?.setOnClickListener(this)
        setCanceledOnTouchOutside(false)
        // Returning true consumes every key, including Back, and touching outside does not cancel
        // either, so only the two buttons close the dialog.
        setOnKeyListener { dialog, keyCode, event ->
            //true消耗事件
            true
        }

        val tv = findViewById<TextView>(R.id.ew_policy_school_age_msg)
        tv.movementMethod = LinkMovementMethod.getInstance()
        // isIap chooses between two message resources; both get the same two format arguments in
        // the same order.
        val msgRes = if (isIap)
            R.string.ew_policy_school_age_msg_iap
        else
            R.string.ew_policy_school_age_msg
        // openingSentence and age are passed as format arguments in that order, and the result is
        // then parsed as HTML.
        val msg = context.resources.getString(msgRes, openingSentence, age)
        tv.text = toHtml(msg) as SpannableStringBuilder
    }

    private fun toHtml(msg: String): CharSequence {
        val html: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            html = Html.fromHtml(msg)
        }
        return html
    }

    /**
     * Both buttons share this handler; a set dismissCallback replaces dismiss, so closing the
     * dialog is then up to that callback.
     */
    override fun onClick(v: View?) {
        if (dismissCallback != null) {
            dismissCallback!!.onDismiss()
        } else {
            dismiss()
        }
    }

    internal class SchoolAgeDialogFragment(context: Context) :
        BaseDialogFragment(context, DialogRegistry.schoolAgeDialog) {

        /**
         * Logs a popup_window event with popup_id schoolAge only when the dialog was not canceled,
         * then defers to the base class.
         */
        override fun onDialogStateChanged(canceled: Boolean, dialog: Dialog) {
            if (!canceled) {
                EwEventSDK.getEventLogger().logEvent(
                    context,
                    "popup_window",
                    mapOf("popup_id" to "schoolAge")
                )
            }
            super.onDialogStateChanged(canceled, dialog)
        }

        override fun createDialog(savedInstanceState: Bundle): Dialog {
            val dialog = SchoolAgeDialog(context)
            // Each value is read back from the bundle when present, or written into it when
            // absent, so a later recreation gets the same values.
            if (savedInstanceState.containsKey("Age")) {
                dialog.age = savedInstanceState.getInt("Age", 8)
            } else {
                savedInstanceState.putInt("Age", dialog.age)
            }
            if (savedInstanceState.containsKey("OpeningSentence")) {
                dialog.openingSentence =
                    savedInstanceState.getString("OpeningSentence", "本游戏是一款休闲类游戏")
            } else {
                savedInstanceState.putString("OpeningSentence", dialog.openingSentence)
            }
            if (savedInstanceState.containsKey("IAP")) {
                dialog.isIap = savedInstanceState.getBoolean("IAP", false)
            } else {
                savedInstanceState.putBoolean("IAP", dialog.isIap)
            }
            dialog.setupContent()
            return dialog
        }

        /**
         * Overridden only to return this subclass type, so calls can be chained.
         */
        override fun setOnDismissListener(listener: DialogInterface.OnDismissListener): SchoolAgeDialogFragment {
            super.setOnDismissListener(listener)
            return this
        }
    }
}
