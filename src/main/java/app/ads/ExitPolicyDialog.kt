package app.ads

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Shown over the privacy policy dialog when the user does not agree. */
internal class ExitPolicyDialog {
    class Dialog(context: android.content.Context) : BaseDialogFragment(context, DialogRegistry.exitConfirmPolicyDialog) {
        override fun createDialog(savedInstanceState: Bundle): android.app.Dialog =
            AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("不同意隐私政策将无法使用本应用。")
                .setPositiveButton("返回", null)
                .create()
    }
}
