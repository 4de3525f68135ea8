/*
 * Shows the network-failure notice through NoticeDialog with a single confirm button.
 */
package app.ads

/** Tells the user the network is unavailable. */
internal class NetworkErrorDialog {
    class Dialog(context: android.content.Context) : NoticeDialog(
        context, DialogRegistry.networkErrorDialog, "网络连接失败",
        "请检查网络设置后重试。",
        "我知道了",
    )
}
