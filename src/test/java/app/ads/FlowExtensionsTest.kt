/*
 * Checks four flow extensions under Robolectric inside one runBlocking. collectTransformed hands
 * each value to the action in order. collectIgnoring still runs the whole flow body. collectTo
 * re-emits another flow into the current collector. launchIn starts collection in the given scope
 * and returns a joinable job.
 */
package app.ads

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The flow helpers of app.ads, as a caller hands them a flow. */
@RunWith(RobolectricTestRunner::class)
class FlowExtensionsTest {

    @Test
    fun collectsForwardsAndLaunches() = runBlocking {
        val seen = mutableListOf<Int>()
        flowOf(1, 2, 3).collectTransformed { seen += it }
        assertEquals(listOf(1, 2, 3), seen)

        var sideEffects = 0
        // Counting after each emit proves every statement of the body ran, even though the values
        // were discarded.
        flow { emit(1); sideEffects++; emit(2); sideEffects++ }.collectIgnoring()
        assertEquals(2, sideEffects)

        val forwarded = flow { collectTo(flowOf("a", "b")) }.toList()
        assertEquals(listOf("a", "b"), forwarded)

        var launched = 0
        flow { emit(1); launched++ }.launchIn(this).join()
        assertEquals(1, launched)
    }
}
