/*
 * Builds debug overrides for the policy SDK. Three values are read once from Android system
 * properties. When the debugger registry is enabled, init also creates editable items, and the
 * public getters then prefer those items over the property values. The same init registers a log
 * system and fills a panel group with read-only rows that query the SDK's consent, auth-mode and
 * play-time state, followed by the editable items.
 */
package app.ads

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixtafen.policy.EwPolicySDK
import com.ixtafen.sdkx.extension.R
import java.util.Calendar

/**
 * 隐私政策调试配置（仅调试用途）。
 * - 通过系统属性覆盖本地时间/跳过认证/年龄设置。
 * - 提供可视化开关与调试项。
 */
internal object PolicyConfig {

    val debugEnabled = true

    /**
     * Fixed when the object initializes; a later change to the property is not seen.
     */
    private val localTimeOverride = getSystemPropertyBoolean("debug.ewpolicy.localTime")
    private val skipAuthOverride = getSystemPropertyBoolean("debug.ewpolicy.skipAuth")
    /**
     * Timestamp the given number of years before now, e.g. property 18 gives now minus 18 years in
     * milliseconds; null when the property is unset or not a number.
     */
    private val ageCutoffDate: Long? = run {
        getSystemPropertyInt("debug.ewpolicy.age")
            ?.let { Calendar.getInstance().apply { add(Calendar.YEAR, -it) }.time.time }
    }

    /**
     * Stays null unless init creates the debug items, and then the getters fall back to the
     * property values.
     */
    private var localTimeSetting: DebugBoolItem? = null
    private var skipAuthSetting: DebugBoolItem? = null
    /**
     * A positive value wins in birthTimeMillis, e.g. 20 yields now minus 20 years; the initial -1
     * or any value up to 0 falls back to ageCutoffDate.
     */
    private var ageSetting: DebugValueItem<Int>? = null

    /** 是否开启“本地时间”调试。 */
    val isLocalTimeEnabled: Boolean
        get() = localTimeSetting?.value ?: localTimeOverride

    /** 是否跳过实名认证。 */
    val isSkipAuthEnabled: Boolean
        get() = skipAuthSetting?.value ?: skipAuthOverride

    /** 返回用户生日时间戳（优先调试设置，其次系统属性，未设置则为空）。 */
    val birthTimeMillis: Long?
        get() = ageSetting?.value?.let { if (it > 0) Calendar.getInstance().apply { add(Calendar.YEAR, -it) }.time.time else ageCutoffDate } ?: ageCutoffDate

    /**
     * Used by the age click lambda and by AgeSettingItem, both of which assume init created the
     * item and dereference it with !!.
     */
    fun getAgeSetting(): DebugValueItem<Int>? = ageSetting

    /**
     * Runs after the property fields above are set, so their values can seed the items' defaults.
     */
    init {
        if (DebuggerInfoRegistry.instance.isEnabled()) {
            LogHub.add(LogSystem("policyLog", "实名/隐私"))

            // 构建可视化调试项
            val policyGroup = ItemGroup("隐私/实名组件").also {
                // Registered before any rows are added; rows appear in the order of the appendItem
                // calls.
                DebuggerInfoRegistry.registerInfo("app_policy", it)
            }

            // 本地时间开关
            val localTimeItem = DebugBoolItem("允许修改本地时间", localTimeOverride, "policy_localTime", { view ->
                AlertDialog.Builder(view.context)
                    .setMessage("开启后，可修改本地时间，进行签到，获取体力，提前更新素材等")
                    .show()
            }).also { localTimeSetting = it }

            // 跳过认证开关
            val skipAuthItem = DebugBoolItem("允许跳过实名认证", skipAuthOverride, "policy_skipAuth", { view ->
                AlertDialog.Builder(view.context)
                    .setMessage("开启后，可以关闭实名认证窗口，不强制认证")
                    .show()
            }).also { skipAuthSetting = it }

            // 年龄调试项
            val ageItem = AgeSettingItem({ it.toInt() }) { view ->
                if (getAgeSetting()!!.value <= 0) {
                    // The default -1 counts as unset and is reported as having no verified
                    // identity.
                    AlertDialog.Builder(view.context).setMessage("未认证身份信息").show()
                } else {
                    AlertDialog.Builder(view.context).setMessage("修改用户当前年龄").show()
                }
            }.also { ageSetting = it }

            // 只读展示项：用户同意状态
            DebugRow({ view ->
                // 显示隐私条款是否已同意
                val accepted = EwPolicySDK.r(view.context)
                // Set on every bind, so the consent state is read fresh from the SDK each time the
                // row is shown.
                view.findViewById<TextView>(R.id.content).text = "隐私条款"
                view.findViewById<TextView>(R.id.value).text = if (accepted) "已同意" else "暂未同意"
            }).also { policyGroup.appendItem(it) }

            // 实名认证跳转
            DebugRow(
                onBind = { view ->
                    // 展示当前认证状态
                    val mode = EwPolicySDK.w(view.context)
                    view.findViewById<TextView>(R.id.content).text = "实名认证(点击调用)"
                    val stateText = when (mode) {
                        EwPolicySDK.AuthMode.UnAuth -> "未认证"
                        EwPolicySDK.AuthMode.SkippedAuth -> "已跳过认证"
                        EwPolicySDK.AuthMode.LocalIDCardNoAuth -> "身份证简单校验"
                        EwPolicySDK.AuthMode.ServiceAutoPassAuth -> "服务器假验证"
                        EwPolicySDK.AuthMode.DatabaseCompareAuth -> "数据库对比验证"
                        EwPolicySDK.AuthMode.RealAuth -> "已联网实名验证"
                    }
                    view.findViewById<TextView>(R.id.value).text = stateText
                },
                onClick = { context ->
                    // 显示实名认证弹窗
                    val builder = EwPolicySDK.k(context)
                    val appId = AppIdResolver.resolve(context)
                    builder
                        .setAppId(appId ?: "YOUR_APP_ID")
                        .build()
                        .show()
                }
            ).also { policyGroup.appendItem(it) }

            // 游戏可用时间
            DebugRow({ view ->
                // 显示是否在可游戏时间
                view.findViewById<TextView>(R.id.content).text = "处于可游戏时间(仅国内)"
                view.findViewById<TextView>(R.id.value).text = if (EwPolicySDK.s(view.context)) "是" else "否"
            }).also { policyGroup.appendItem(it) }

            // 追加组件到面板
            LogHub.get()?.item?.let { policyGroup.appendItem(it) }
            // The log item, if LogHub has one, and the three editable items come after the three
            // rows added above.
            policyGroup.appendItem(localTimeItem)
            policyGroup.appendItem(skipAuthItem)
            policyGroup.appendItem(ageItem)
        }
    }

    /**
     * 读取系统属性 boolean 值。
     */
    fun getSystemPropertyBoolean(key: String): Boolean {
        try {
            // SystemProperties is not public API, so it is reached through reflection; when the
            // class cannot be found, the lookup throws and the catch returns false.
            val classType = Class.forName("android.os.SystemProperties")
            //获得方法
            val method = classType.getMethod("get", String::class.java)
            // get returns an empty string for an unset key, which passes neither test below, so
            // the result is false.
            val value = method.invoke(null, key).toString()
            return "true".equals(value, ignoreCase = true)
                    || "1" == value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 读取系统属性 int 值。
     */
    fun getSystemPropertyInt(key: String): Int? {
        try {
            val classType = Class.forName("android.os.SystemProperties")
            //获得方法
            val method = classType.getMethod("get", String::class.java)
            val value = method.invoke(null, key).toString()
            // An unset property gives an empty string and therefore null; text that is not a
            // number makes toInt throw, which also ends in null.
            if (value.isNotEmpty()) {
                return value.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 年龄设置项：未设置年龄且已认证时，取当前认证年龄。
     */
    private class AgeSettingItem(
        valueParser: (String) -> Int,
        clickAction: (View) -> Unit
    ) : DebugValueItem<Int>("修改用户年龄", -1, valueParser, "policy_age", clickAction) {
        override fun onBindView(view: View) {
            // Auth modes are compared by _value: only modes ranked above SkippedAuth trigger the
            // fill-in, and only while no age is set.
            if (getAgeSetting()!!.value <= 0
                && EwPolicySDK.w(view.context)._value > EwPolicySDK.AuthMode.SkippedAuth._value
            ) {
                // Written before super.onBindView so the row shows the filled-in value; once it is
                // positive, later binds leave it alone.
                getAgeSetting()!!.value = EwPolicySDK.p(view.context)
            }
            super.onBindView(view)
        }
    }
}
