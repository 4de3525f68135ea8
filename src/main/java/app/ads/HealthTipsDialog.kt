/*
 * Shows the healthy-play notice text through NoticeDialog, registered under
 * DialogRegistry.healthTipsDialog, with one confirm button.
 */
package app.ads

/** The healthy-play notice. */
internal class HealthTipsDialog {
    class Dialog(context: android.content.Context) : NoticeDialog(
        context, DialogRegistry.healthTipsDialog, "健康游戏忠告",
        "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。",
        "我知道了",
    )
}
