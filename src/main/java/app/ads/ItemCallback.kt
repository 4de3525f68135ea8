/*
 * Single-method hook a debug row calls, usable as a Kotlin lambda.
 */
package app.ads

import android.content.Context

/** Sees a debug row's new value before it is kept; a non-null answer is kept instead. */
fun interface ItemCallback {
    fun invoke(context: Context?, newValue: Any?, oldValue: Any?): Any?
}
