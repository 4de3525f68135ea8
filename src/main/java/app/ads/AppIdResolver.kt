/*
 * Ignores the context and returns whatever AppCore currently holds as the app id.
 */
package app.ads

import android.content.Context

/** The app's id with the maker's services (set by the app at start), or null before that. */
object AppIdResolver {
    fun resolve(context: Context): String? = AppCore.getAppId()
}
