package app.ads

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Tells the user the network is unavailable. */
internal class NetworkErrorDialog {
    class Dialog(context: android.content.Context) : BaseDialogFragment(context, DialogRegistry.networkErrorDialog) {
        override fun createDialog(savedInstanceState: Bundle): android.app.Dialog =
            AlertDialog.Builder(context)
                .setTitle("网络连接失败")
                .setMessage("请检查网络设置后重试。")
                .setPositiveButton("我知道了", null)
                .create()
    }
}
