/*
 * Prompts for a parameter key and opens showParamDialog for it. The neutral button opens the
 * dialog writable, the positive button read-only, and cancel does nothing.
 */
package com.ads.service.core

import android.content.Context

import androidx.appcompat.app.AlertDialog

import app.ads.DebugUtils

internal object ViewParamAction: (Context)->Unit {
    override fun invoke(ctx: Context) {
        val editText = DebugUtils.createEditText(ctx)
        AlertDialog.Builder(ctx)
            .setTitle("输入需要查看的参数")
            .setView(editText)
            .setNegativeButton("取消", null)
            .setNeutralButton("修改", { _, _ ->
                val text = editText.text.toString().trim()
                // Input that is blank after trimming opens no dialog. A key with one space is
                // looked up as two parts by showParamDialog.
                if (!text.isBlank()) {
                    AdsDisplayActivity.showParamDialog(ctx, text, true)
                }
            })
            .setPositiveButton("查看", { _, _ ->
                val text = editText.text.toString().trim()
                if (!text.isBlank()) {
                    AdsDisplayActivity.showParamDialog(ctx, text, false)
                }
            })
            .show()
    }
}
