/*
 * Clears the registry's stored preferences and shows a toast saying the change takes effect after
 * a restart.
 */
package com.ads.service.core

import android.content.Context
import android.widget.Toast

import app.ads.DebuggerInfoRegistry

internal object ClearDebugConfigAction: (Context)->Unit {
    override fun invoke(ctx: Context) {
        DebuggerInfoRegistry.instance.clearPreferences()
        Toast.makeText(ctx, "重启后生效", Toast.LENGTH_SHORT).show()
    }
}
