/*
 * Callers obtain the value by calling invoke; the result may be null.
 */
package app.ads

/** Gives a value when asked (a setting's default). */
interface ValueProvider {
    fun invoke(): Any?
}
