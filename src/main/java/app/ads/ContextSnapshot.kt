/*
 * Records thread-context elements with the values they replaced, then hands each old value back to
 * its element's restoreThreadContext; both arrays are sized once from capacity.
 */
package app.ads

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ContextSnapshot(context: CoroutineContext, capacity: Int) {
    private val context: CoroutineContext?
    private val values: Array<Any?>
    private val elements: Array<ThreadContextElement<Any?>?>
    private var count = 0

    init {
        this.context = context
        values = arrayOfNulls(capacity)
        elements = arrayOfNulls(capacity)
    }

    /**
     * count is the next free slot in the fixed arrays, so calls past capacity have no slot left.
     */
    fun push(element: ThreadContextElement<*>?, oldValue: Any?) {
        values[count] = oldValue
        elements[count] = element as ThreadContextElement<Any?>
        count++
    }

    fun restore(context: CoroutineContext) {
        // Runs from the last slot to the first, so the latest pushed element is undone before
        // earlier ones.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
