/*
 * Wraps a NoticeDialog subclass whose title, message and button text are fixed, registered under
 * DialogRegistry.privatePolicyDialog.
 */
package app.ads

/** Asks the user to agree to the privacy policy and the terms. */
internal class PrivatePolicyDialog {
    class Dialog(context: android.content.Context) : NoticeDialog(
        context, DialogRegistry.privatePolicyDialog, "个人信息保护指引",
        "请阅读并同意《隐私政策》和《用户协议》后开始使用。",
        "同意",
    )
}
