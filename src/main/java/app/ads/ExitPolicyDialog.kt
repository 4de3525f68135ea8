/*
 * Builds the notice dialog that warns the user the app cannot be used without agreeing, with a
 * single back button.
 */
package app.ads

/** Shown over the privacy policy dialog when the user does not agree. */
internal class ExitPolicyDialog {
    class Dialog(context: android.content.Context) : NoticeDialog(
        context, DialogRegistry.exitConfirmPolicyDialog, "温馨提示",
        "不同意隐私政策将无法使用本应用。",
        "返回",
    )
}
