/*
 * Shows a pull-to-refresh list of the grouped entries held by DebuggerInfoRegistry, and offers
 * dialogs to inspect or override single parameters. During onCreate the intent's query values are
 * checked first. If any value's MD5 passes the check, the registry becomes active, and a
 * background thread parses a raw JSON resource into an extra group, then refreshes the list on the
 * main thread. App identity rows and action rows are added to the "appInfo" group only while the
 * registry is active. A refresh only rebinds the adapter to the registry's current data; nothing
 * is reloaded.
 */
package com.ads.service.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtafen.debugger.R

import app.ads.DebugFlags
import app.ads.DebugItem
import app.ads.DebugMessage
import app.ads.DebugUtils
import app.ads.DebugValue
import app.ads.DebuggerInfoRegistry
import app.ads.ItemAdapter
import app.ads.ItemGroup
import app.ads.KeyValueStore
import app.ads.PrefsHelper
import app.ads.SettingUpdater

import java.nio.ByteBuffer
import java.security.MessageDigest

import org.json.JSONObject

class AdsDisplayActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var adapter: ItemAdapter
    /**
     * Set to true only by checkIntentParams, when the registry was not yet enabled. It gates the
     * two extra rows at the end of addAppInfoItems.
     */
    private var debugMenuVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads_display)
        refreshLayout = findViewById(R.id.refresh)
        refreshLayout.setOnRefreshListener(this)
        // Must run before addAppInfoItems, because it may set the registry active and set
        // debugMenuVisible, and addAppInfoItems reads both.
        checkIntentParams(this)
        addAppInfoItems()
        findViewById<RecyclerView>(R.id.recycler_view).run {
            // Kept in the field so onRefresh and onRestart can notify it. The background refresh
            // is posted to the main thread, so it runs only after onCreate has returned and this
            // assignment has happened.
            this@AdsDisplayActivity.adapter = ItemAdapter(DebuggerInfoRegistry.instance.infos)
            layoutManager = LinearLayoutManager(this@AdsDisplayActivity, RecyclerView.VERTICAL, false)
            adapter = this@AdsDisplayActivity.adapter
        }
    }

    /**
     * Also called directly by refreshOnMainThread, not only by the swipe gesture. It clears the
     * spinner at once because no asynchronous work is started.
     */
    override fun onRefresh() {
        adapter.notifyDataSetChanged()
        refreshLayout.isRefreshing = false
    }

    override fun onRestart() {
        super.onRestart()
        // Rebinds when the user comes back from another screen, so values changed meanwhile are
        // shown.
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns early when the registry is inactive or has no "appInfo" group. The "包名" check keeps
     * a recreated activity from adding the rows twice. The three identity rows are inserted at
     * indices 0 to 2 so they lead the group, and the action rows go at its end.
     */
    fun addAppInfoItems() {
        if (!DebuggerInfoRegistry.instance.isActive) {
            return
        }
        supportActionBar?.title = packageManager.getApplicationLabel(applicationInfo).toString() + "——调试"
        supportActionBar?.setIcon(packageManager.getApplicationIcon(applicationInfo))
        val infoGroup = DebuggerInfoRegistry.findInfo("appInfo") ?: return
        if (infoGroup.containsName("包名")) {
            return
        }
        infoGroup.insertItem(0, DebugMessage("包名", packageName))
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        infoGroup.insertItem(1, DebugMessage("版本名称", packageInfo.versionName))
        // longVersionCode exists only from API 28 (P), so older devices read the int versionCode
        // instead.
        infoGroup.insertItem(2, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) DebugMessage("版本号", packageInfo.versionCode.toString()) else DebugMessage("版本号", packageInfo.longVersionCode.toString()))
        infoGroup.appendItem(DebugMessage("清除所有调试配置", action = ClearDebugConfigAction))
        infoGroup.appendItem(DebugMessage("查看/修改 参数", action = ViewParamAction))
        infoGroup.appendItem(DebugMessage("复制配置json", action = CopyConfigJsonAction))
        if (debugMenuVisible) {
            infoGroup.appendItem(DebugMessage("重进应用激活所有调试配置"))
            infoGroup.appendItem(DebugMessage("复制运行的adb命令，将设备标记为调试设备(长按复制)", longClickAction = CopyAdbCommandAction))
        }
    }






    /**
     * These helpers live in the companion so the action objects can call showParamDialog without
     * an activity instance.
     */
    companion object {

        /**
         * 校验传递参数是否正确
         * 不允许私自传递
         */
        private fun checkIntentParams(activity: AdsDisplayActivity) {
            // Once active, no further checks are made. Otherwise an unenabled registry is enabled,
            // and the extra menu rows are turned on for this activity.
            val registry = DebuggerInfoRegistry.instance
            if (registry.isActive) {
                return
            }
            if (!registry.isEnabled) {
                activity.debugMenuVisible = true
                registry.setEnabled(true)
            }

            // With no data URI or no query, the method returns here and the registry stays
            // inactive, though it may already have been enabled above.
            val uri = activity.intent.data ?: return
            val paramNames = uri.queryParameterNames ?: return

            for (name in paramNames) {
                val value = uri.getQueryParameter(name) ?: continue
                // The OR makes activation sticky across parameters. For ?a=x&b=y, if only x
                // matches, the loop sets active on a and keeps it true on b.
                registry.setActive(registry.isActive || value.hasSpecificDigest())
            }

            if (registry.isActive) {
                Thread { loadRawDebugInfo(activity) }.start()
            }
        }

        /**
         * 参数值MD5摘要的前后两个64位之和是否等于解锁值
         */
        private fun String.hasSpecificDigest(): Boolean {
            // MD5 yields 16 bytes. ByteBuffer reads them big-endian as two signed longs: bytes
            // 0–7, then 8–15. Their sum wraps on overflow before it is compared.
            return MessageDigest.getInstance("MD5")
                .digest(toByteArray(Charsets.UTF_8))
                .let {
                    val buffer = ByteBuffer.wrap(it)
                    val high = buffer.long
                    val low = buffer.long
                    high + low == -8755770524369021651L
                }
        }

        /**
         * 展示参数信息及设置界面
         * @param context Context
         * @param paramKey String
         */
        internal fun showParamDialog(context: Context, paramKey: String, writable: Boolean) {
            // A key with exactly one space is split into a lookup. For example, "foo bar" calls
            // findEntry("bar", null, "foo"). "a b c" gives three parts and falls through, as does
            // a null lookup, so obtain is then used with the whole string.
            val info = if (paramKey.contains(" ", false)) {
                paramKey.split(' ').let {
                    if (it.size == 2) {
                        PrefsHelper.findEntry(it[1], null, it[0])
                    } else null
                }
            } else null
            val debugEntry = info ?: DebugFlags.GlobalStoreAccess.obtain(paramKey, true)
            val content = StringBuilder()
            // A null value is appended as the text "null".
            content.append("值:").append(debugEntry.value?.toString()).append('\n')
            (when (debugEntry.state) {
                // Known state codes get a label. Any other code, such as the 600 written by the
                // edit buttons, is shown as "(600)".
                0 -> "(空值)"
                400 -> "(新设定值)"
                300 -> "(更新值)"
                200 -> "(保存值)"
                100 -> "(默认值)"
                else -> "(${debugEntry.state})"
            }).let {
                content.append(it)
            }
            AlertDialog.Builder(context)
                .setTitle(paramKey)
                .setMessage(content.toString())
                .apply {
                    // A read-only dialog gets only the message and no buttons, so it is closed by
                    // back or by tapping outside.
                    if (writable) {
                        val editPoolView = LayoutInflater.from(context)
                            .inflate(R.layout.edit_pool_value, null, false)
                        setView(editPoolView)
                            .setNeutralButton("锁定值") { dialog, id ->
                                debugEntry.store = KeyValueStore()
                                // The entry's store is replaced with a new KeyValueStore before
                                // the value is set. Parsing follows the spinner's type, and
                                // unparsable text becomes zero: "12a" as Int gives 0. Boolean is
                                // true only for "true", ignoring case.
                                val text = editPoolView.findViewById<AppCompatEditText>(R.id.edittext).text.toString().trim()
                                val spinner = editPoolView.findViewById<AppCompatSpinner>(R.id.spinner).selectedItem
                                when (spinner) {
                                    "Int" -> debugEntry.setValue(text.toIntOrNull() ?: 0, 600, true)
                                    "Long" -> debugEntry.setValue(text.toLongOrNull() ?: 0L, 600, true)
                                    "Boolean" -> debugEntry.setValue(text.toBoolean(), 600, true)
                                    "Float" -> debugEntry.setValue(text.toFloatOrNull() ?: 0F, 600, true)
                                    "Double" -> debugEntry.setValue(text.toDoubleOrNull() ?: 0.0, 600, true)
                                    else -> debugEntry.setValue(text, 600, true)
                                }
                            }
                            .setPositiveButton("修改值") { dialog, id ->
                                if (debugEntry.hasState(1)) {
                                    PrefsHelper.register(paramKey, SettingUpdater.create(paramKey, PrefsHelper.defaultSource()))
                                }
                                val text = editPoolView.findViewById<AppCompatEditText>(R.id.edittext).text.toString().trim()
                                val spinner = editPoolView.findViewById<AppCompatSpinner>(R.id.spinner).selectedItem
                                // The typed branches go through saveValue. The String branch
                                // writes with setValue(…, 600, true), the same as the lock button.
                                when (spinner) {
                                    "Int" -> debugEntry.saveValue(text.toIntOrNull() ?: 0)
                                    "Long" -> debugEntry.saveValue(text.toLongOrNull() ?: 0L)
                                    "Boolean" -> debugEntry.saveValue(text.toBoolean())
                                    "Float" -> debugEntry.saveValue(text.toFloatOrNull() ?: 0F)
                                    "Double" -> debugEntry.saveValue(text.toDoubleOrNull() ?: 0.0)
                                    else -> debugEntry.setValue(text, 600, true)
                                }
                            }
                    }
                }
                .show()
        }

        /**
         * 读取原始调试信息在raw资源里面
         */
        private fun loadRawDebugInfo(activity: AdsDisplayActivity) {
            // Runs on the background thread. A missing resource or invalid JSON returns silently,
            // with no group registered and no refresh.
            val json = DebugUtils.readRawResource(activity, R.raw.debugger_display) ?: return
            val jsonObject = try {
                JSONObject(json)
            } catch (e: Exception) {
                return
            }
            (jsonObject.optJSONObject("其他说明") ?: jsonObject).let {
                // Uses the "其他说明" sub-object if there is one, otherwise the whole root. Each key
                // becomes a row, nested objects are handled by parseJsonSection, and the group is
                // stored as "raw_info".
                val group = ItemGroup("其他说明")
                val iterator = it.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = it.opt(key) ?: continue
                    group.appendItem(if (value is JSONObject) parseJsonSection(key, value) else DebugValue(key, value.toString()))
                }
                DebuggerInfoRegistry.registerInfo("raw_info", group)
            }
            // Registering happens on the background thread, but the adapter must be notified on
            // the main thread.
            refreshOnMainThread(activity)
        }

        /**
         * 格式化Json信息为DebugItem
         * 不规范
         * @param name String
         * @param jsonObject JSONObject
         * @return DebugItem
         */
        private fun parseJsonSection(name: String, jsonObject: JSONObject): DebugItem {
            // The keys value, toastTip and dialogMessage fill a leaf row, and any other key
            // becomes a child. {"value":"1","a":"x"} gives a group named name, with
            // DebugValue(name,"1",null,null) first and then a. {"value":"1"} gives a single
            // DebugValue, and {} gives DebugValue(name,null,null,null). Row order follows
            // JSONObject's key order.
            var value: String? = null
            var toastTip: String? = null
            var dialogMessage: String? = null
            var current: ItemGroup? = null
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                when (key) {
                    "value" -> value = jsonObject.optString("value")
                    "toastTip" -> toastTip = jsonObject.optString("toastTip")
                    "dialogMessage" -> dialogMessage = jsonObject.optString("dialogMessage")
                    else -> {
                        val data = jsonObject.opt(key) ?: continue
                        if (current == null) {
                            current = ItemGroup(name)
                        }
                        current.appendItem(if (data is JSONObject) parseJsonSection(key, data) else DebugValue(key, data.toString()))
                    }
                }
            }
            return current?.also {
                if (!(value == null && toastTip == null && dialogMessage == null)) {
                    it.insertItem(0, DebugValue(name, value, toastTip, dialogMessage))
                }
            } ?: DebugValue(name, value, toastTip, dialogMessage)
        }

        private fun refreshOnMainThread(activity: AdsDisplayActivity) {
            // Called from the loader thread, so in practice the post branch is taken.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                activity.onRefresh()
            } else {
                activity.refreshLayout.post { activity.onRefresh() }
            }
        }



    }

}
