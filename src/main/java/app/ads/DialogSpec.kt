/*
 * Carries a dialog's key, priority and factory. Cancelable defaults to true, and a parent key is
 * set after construction.
 */
package app.ads

import android.content.Context

/**
 * A policy dialog the DialogRegistry knows: its key, its priority and what makes it. A dialog
 * with a parentKey belongs to that dialog.
 */
class DialogSpec(val key: String, val priority: Int, val factory: (Context) -> Any) {
    var isCancelable = true
    var parentKey: String? = null
}
