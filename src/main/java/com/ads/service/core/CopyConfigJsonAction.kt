/*
 * Builds one JSON object by letting each registered info group write itself into it through
 * saveTo. It copies the text and confirms with a toast, and keys with no group are skipped.
 */
package com.ads.service.core

import android.content.Context
import android.widget.Toast

import app.ads.DebugUtils
import app.ads.DebuggerInfoRegistry

import org.json.JSONObject

internal object CopyConfigJsonAction: (Context)->Unit {
    override fun invoke(ctx: Context) {
        JSONObject().let { json ->
            DebuggerInfoRegistry.infoKeys.forEach {
                DebuggerInfoRegistry.findInfo(it)?.saveTo(json)
            }
            DebugUtils.copyText(ctx, json.toString())
        }
        Toast.makeText(ctx, "已复制", Toast.LENGTH_SHORT).show()
    }
}
