package app.ads

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** The policy dialog: where the privacy policy and the terms are. */
internal class PolicyContentDialog {
    class Dialog(context: android.content.Context) : BaseDialogFragment(context, DialogRegistry.policyContentDialog) {
        override fun createDialog(savedInstanceState: Bundle): android.app.Dialog =
            AlertDialog.Builder(context)
                .setTitle("隐私政策")
                .setMessage(context.getString(com.fennolor.learn_to_draw.R.string.sdkX_policy_url) + "\n" + context.getString(com.fennolor.learn_to_draw.R.string.sdkX_terms_url))
                .setPositiveButton("关闭", null)
                .create()
    }
}
