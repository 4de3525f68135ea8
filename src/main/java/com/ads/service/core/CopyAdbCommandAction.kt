/*
 * Long-click action that copies an adb setprop command to the clipboard and confirms with a toast.
 */
package com.ads.service.core

import android.view.View
import android.widget.Toast

import app.ads.DebugUtils

internal object CopyAdbCommandAction : (View) -> Unit {
    override fun invoke(view: View) {
        DebugUtils.copyText(view.context, "adb shell setprop debug.ixtafen.debugger true")
        Toast.makeText(view.context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
