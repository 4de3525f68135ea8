/*
 * Shows the privacy policy and terms URL strings, one per line, in a NoticeDialog closed by a
 * single button.
 */
package app.ads

/** The policy dialog: where the privacy policy and the terms are. */
internal class PolicyContentDialog {
    class Dialog(context: android.content.Context) : NoticeDialog(
        context, DialogRegistry.policyContentDialog, "隐私政策",
        context.getString(com.fennolor.learn_to_draw.R.string.sdkX_policy_url) + "\n" + context.getString(com.fennolor.learn_to_draw.R.string.sdkX_terms_url),
        "关闭",
    )
}
