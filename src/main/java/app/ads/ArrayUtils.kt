/*
 * Array helpers that create an array of the same runtime element type, hash nested arrays by
 * content and check a range's upper bound.
 */
package app.ads

import java.util.Arrays

internal object ArrayUtils {
    fun newArrayOfSameType(reference: Array<Any?>, length: Int): Array<Any?> {
        // The runtime array class is used, so an Array<String> seen as Array<Any?> yields a new
        // String array of that length, filled with null.
        val componentType = reference::class.java.componentType as Class<*>
        return java.lang.reflect.Array.newInstance(componentType, length) as Array<Any?>
    }

    fun deepHashCode(array: Array<Any?>): Int = Arrays.deepHashCode(array)

    /**
     * Only the upper bound is checked: toIndex 5 with size 5 passes, 6 throws.
     */
    fun checkToIndex(toIndex: Int, arraySize: Int) {
        if (toIndex > arraySize) {
            throw IndexOutOfBoundsException(
                "toIndex ($toIndex) is greater than size ($arraySize)."
            )
        }
    }
}
