package app.ads

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** The healthy-play notice. */
internal class HealthTipsDialog {
    class Dialog(context: android.content.Context) : BaseDialogFragment(context, DialogRegistry.healthTipsDialog) {
        override fun createDialog(savedInstanceState: Bundle): android.app.Dialog =
            AlertDialog.Builder(context)
                .setTitle("健康游戏忠告")
                .setMessage("抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。")
                .setPositiveButton("我知道了", null)
                .create()
    }
}
