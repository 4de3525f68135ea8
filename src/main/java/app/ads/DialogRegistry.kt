/*
 * Holds one DialogSpec per dialog, each with a string key, a number and a factory lambda that
 * builds the dialog from its argument; none of the lambdas run here. Four specs, both exit
 * confirmations among them, are made non-cancelable, and each exit confirmation points at its
 * parent dialog through parentKey.
 */
package app.ads

import com.ixtafen.policy.dialog.ExitConfirmDialog
import com.ixtafen.policy.dialog.RealNameAuthDialog

/**
 * 对话框注册表。
 * - 管理各种对话框的创建逻辑
 * - 使用工厂模式延迟创建对话框
 * - 定义对话框之间的层级关系
 */
internal object DialogRegistry {

    // ========== 学龄/政策内容对话框 ==========
    val schoolAgeDialog =
        DialogSpec(
            "SchoolAgeDialog",
            4
        ) { SchoolAgeDialog.SchoolAgeDialogFragment(it) }
    val policyContentDialog =
        DialogSpec(
            "PolicyContentDialog",
            4
        ) { PolicyContentDialog.Dialog(it) }

    // ========== 隐私政策相关对话框 ==========
    val privatePolicyDialog =
        DialogSpec(
            "PrivatePolicyDialog",
            4
        ) { PrivatePolicyDialog.Dialog(it) }
            .apply { isCancelable = false }
    /**
     * Must stay declared after privatePolicyDialog: object properties initialize in declaration
     * order, and the apply block below reads that spec's key.
     */
    val exitConfirmPolicyDialog =
        DialogSpec(
            "ExitConfirmPolicyDialog",
            0
        ) { ExitPolicyDialog.Dialog(it) }
            .apply {
                parentKey = privatePolicyDialog.key
                isCancelable = false
            }

    // ========== 实名认证相关对话框 ==========
    val realNameAuthDialog =
        DialogSpec("RealNameAuthDialog", 5) { RealNameAuthDialog.Builder(it) }
            .apply { isCancelable = false }
    /**
     * Likewise relies on realNameAuthDialog being initialized first, because its key is read
     * below.
     */
    val exitConfirmDialog =
        DialogSpec(
            "ExitConfirmDialog",
            0
        ) { ExitConfirmDialog.Builder(it) }
            .apply {
                parentKey = realNameAuthDialog.key
                isCancelable = false
            }

    // ========== 其他对话框 ==========
    val networkErrorDialog =
        DialogSpec(
            "NetworkErrorDialog",
            4
        ) { NetworkErrorDialog.Dialog(it) }
    val healthTipsDialog =
        DialogSpec(
            "HealthTipsDialog",
            4
        ) { HealthTipsDialog.Dialog(it) }
}
