/*
 * Exercises the package's collection helpers from Kotlin: set builders and read-only set
 * optimisation, map-to-pair conversion, a filtering sequence over map entries and over a
 * generator-style built sequence, indexing and wrapping iterators, a not-null property delegate
 * and path root detection. The two private extensions connect a suspend block to
 * IteratorCollector. Each one suspends the running block and hands its continuation to emit or
 * collectFrom. The value those calls return decides whether the block resumes at once or waits
 * until the sequence is pulled again.
 */
package app.ads

import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The Kotlin-style collection, sequence and delegate helpers of app.ads, as a caller uses them. */
class CollectionHelpersTest {

    /**
     * The raw suspension primitive lets emit receive the continuation itself. If emit returns the
     * suspended marker, the block pauses until the next element is requested; any other return
     * value resumes it immediately.
     */
    private suspend fun IteratorCollector.put(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { emit(value, it) }
    }

    private suspend fun IteratorCollector.putAll(values: Sequence<*>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { collectFrom(values, it) }
    }

    @Test
    fun setsAndMapsAreBuilt() {
        assertEquals(setOf(1, 2), SetsKt.hashSetOf(1, 2, 2))
        // A linked set keeps first-insertion order, so "b" stays ahead of "a" and the repeated "b"
        // does not move it.
        assertEquals(listOf("b", "a"), SetsKt.linkedSetOf("b", "a", "b").toList())
        assertEquals(setOf("x"), SetsKt.optimizeReadOnlySet(HashSet(listOf("x"))))
        // An empty input set yields the shared empty-set instance, so identity is checked here,
        // not just equality.
        assertSame(SetsKt.emptySet(), SetsKt.optimizeReadOnlySet(HashSet<Any>()))

        val map = linkedMapOf("a" to 1, "b" to 2)
        assertEquals(listOf("a" to 1, "b" to 2), MapUtilsKt.toPairList(map))
        assertEquals(listOf("x" to 0), MapUtilsKt.toPairList(mapOf("x" to 0)))
        // The boolean picks what the predicate keeps. With false, matching entries are dropped, so
        // of a=1 and b=2 only b survives.
        val big = FilteringSequence(MapUtilsKt.asSequence(map), false, { (it as Map.Entry<*, *>).value == 1 })
        assertEquals(listOf("b"), big.map { (it as Map.Entry<*, *>).key }.toList())
    }

    @Test
    fun builtSequenceIsFilteredAndIteratedInReverse() {
        val numbers = SequenceBuilderKt.asSequence(object : SuspendBlock {
            override suspend fun invoke(p1: Any?): Any? {
                val scope = p1 as IteratorCollector
                scope.put(3)
                scope.putAll(sequenceOf(1, 4, 1, 5))
                scope.put(9)
                return Unit
            }
        })
        // With true the matches are kept. From 3, 1, 4, 1, 5, 9 only 4 is dropped, and order and
        // duplicates are preserved.
        val odd = FilteringSequence(numbers, true, { (it as Int) % 2 == 1 })
        assertEquals(listOf(3, 1, 1, 5, 9), odd.toList())
        // The block runs again for each traversal.
        assertEquals(listOf(9, 5, 3, 1, 1), odd.sortedWith(ReverseOrder.INSTANCE).toList())
        assertEquals(listOf(1, 1, 3, 5, 9), odd.sortedWith(ReverseOrder.INSTANCE.reversed()).toList())

        // IndexedIterator pairs each element with its zero-based position in the order the
        // filtered sequence yields them.
        val indexed = IndexedIterator(odd.iterator()).asSequence().map { it as IndexedValue<*> }.map { it.index to it.value }.toList()
        assertEquals(listOf(0 to 3, 1 to 1, 2 to 1, 3 to 5, 4 to 9), indexed)
        val wrapped = WrappingIterator(listOf("a").iterator()).next() as ElementWrapper
        assertEquals("a", wrapped.value)

        // The block's exception surfaces from the first hasNext, because that call is what starts
        // running the block.
        val failing = SequenceBuilderKt.iterator(object : SuspendBlock {
            override suspend fun invoke(p1: Any?): Any? = throw IllegalStateException("block failed")
        })
        try {
            failing.hasNext()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("block failed", e.message)
        }
    }

    private class Profile {
        /**
         * Reading name before any assignment throws, and the message names the property.
         */
        var name: Any by NotNullDelegate()
    }

    @Test
    fun delegateThrowsUntilSet() {
        val profile = Profile()
        try {
            profile.name
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Property name should be initialized before get.", e.message)
        }
        profile.name = "Ann"
        assertEquals("Ann", profile.name)
    }

    @Test
    fun rootLengthOfPaths() {
        // The root of "/a/b" is just the leading slash. A relative path like "a/b" has a root
        // length of 0.
        assertEquals(1, FilePathKt.getRootLength("/a/b"))
        // The root of "//host/share/x" is "//host/share/", which is 2 + 4 + 1 + 5 + 1 = 13
        // characters, including the separator after the share name.
        assertEquals(13, FilePathKt.getRootLength("//host/share/x"))
        assertEquals(0, FilePathKt.getRootLength("a/b"))
        assertTrue(FilePathKt.isAbsolute(File("/a")))
        assertFalse(FilePathKt.isAbsolute(File("a")))
    }
}
