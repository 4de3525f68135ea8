/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package app.ads

/** Decides what a dialog's close buttons do instead of dismissing it. */
fun interface DismissCallback {
    fun onDismiss()
}
