/*
 * Collects SDK part logs in adding order; get() is null while the list is empty.
 */
package app.ads

/** The SDK parts' logs; get() is the one added last. */
object LogHub {
    private val logs = ArrayList<LogSystem>()

    fun add(log: LogSystem) {
        logs.add(log)
    }

    fun get(): LogSystem? = logs.lastOrNull()
}
