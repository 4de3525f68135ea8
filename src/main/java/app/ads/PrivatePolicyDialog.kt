package app.ads

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Asks the user to agree to the privacy policy and the terms. */
internal class PrivatePolicyDialog {
    class Dialog(context: android.content.Context) : BaseDialogFragment(context, DialogRegistry.privatePolicyDialog) {
        override fun createDialog(savedInstanceState: Bundle): android.app.Dialog =
            AlertDialog.Builder(context)
                .setTitle("个人信息保护指引")
                .setMessage("请阅读并同意《隐私政策》和《用户协议》后开始使用。")
                .setPositiveButton("同意", null)
                .create()
    }
}
