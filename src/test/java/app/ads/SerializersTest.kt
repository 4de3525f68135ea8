/*
 * Round-trips the app's kotlinx.serialization serializers through a minimal encoder and decoder
 * pair that share one list. roundTrip checks the exact list written before decoding that same
 * list, so each test pins down both the wire order and the value read back. The cases cover Int,
 * Short narrowing, ShortArray, HashSet with duplicate input, the HashMap descriptor's element
 * indexes and a descriptor that renames another.
 */
package app.ads

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The app.ads serializers, writing through an encoder the caller hands in (values into a list,
 * collections prefixed by their size) and reading back through the matching decoder.
 */
@OptIn(ExperimentalSerializationApi::class)
class SerializersTest {

    private class ListEncoder(val out: MutableList<Any> = mutableListOf()) : AbstractEncoder() {
        override val serializersModule = SerializersModule {}
        override fun encodeValue(value: Any) {
            // AbstractEncoder routes every encodeXxx call to encodeValue, so each primitive lands
            // here boxed with its own type.
            out += value
        }
        override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
            out += collectionSize
            // Returning this keeps the elements on the same list, and AbstractEncoder's
            // endStructure writes nothing, so no end marker appears.
            return this
        }
    }

    private class ListDecoder(values: List<Any>) : AbstractDecoder() {
        private val input = ArrayDeque(values)
        override val serializersModule = SerializersModule {}
        override fun decodeValue(): Any = input.removeFirst()
        /**
         * In sequential mode the serializers read elements in order without asking
         * decodeElementIndex, which here would only ever report done.
         */
        override fun decodeSequentially() = true
        /**
         * The size is the next Int in the queue, the one beginCollection wrote ahead of the
         * elements.
         */
        override fun decodeCollectionSize(descriptor: SerialDescriptor) = decodeInt()
        override fun decodeElementIndex(descriptor: SerialDescriptor) = CompositeDecoder.DECODE_DONE
        /**
         * Nested structures read from the same queue.
         */
        override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    }

    private fun roundTrip(serializer: KSerializer<*>, value: Any, written: List<Any>): Any? {
        val encoder = ListEncoder()
        @Suppress("UNCHECKED_CAST")
        (serializer as KSerializer<Any>).serialize(encoder, value)
        assertEquals(written, encoder.out)
        return serializer.deserialize(ListDecoder(encoder.out))
    }

    @Test
    fun primitivesAndShortArrayRoundTrip() {
        assertEquals(7, roundTrip(IntSerializer.INSTANCE, 7, listOf(7)))
        // 70000 does not fit in a Short: it is narrowed to 70000 − 65536 = 4464, and 4464 is also
        // what is read back.
        assertEquals(70000.toShort(), roundTrip(ShortSerializer.INSTANCE, 70000, listOf(4464.toShort())))
        val shorts = shortArrayOf(3, -1, 12)
        // The size 3 comes first, then each element as a Short.
        val back = roundTrip(ShortArraySerializer.INSTANCE, shorts, listOf<Any>(3, 3.toShort(), (-1).toShort(), 12.toShort()))
        assertArrayEquals(shorts, back as ShortArray)
        assertEquals("kotlin.ShortArray", ShortArraySerializer.INSTANCE.descriptor.serialName)
    }

    @Test
    fun setAndMapRoundTrip() {
        val sets = HashSetSerializer(IntSerializer.INSTANCE)
        // A two-element set is written as its size 2 followed by its elements 1 and 2.
        assertEquals(hashSetOf(1, 2), roundTrip(sets, listOf(1, 2).toHashSet(), listOf(2, 1, 2)))
        // Duplicates collapse on reading: a size of 2 with 5 written twice yields a one-element
        // set.
        assertEquals(hashSetOf(5), sets.deserialize(ListDecoder(listOf(2, 5, 5))))

        // A map is written as alternating keys and values, each with its element's descriptor.
        val map = HashMapDescriptor(IntSerializer.descriptor, ShortSerializer.descriptor)
        assertEquals(StructureKind.MAP, map.kind)
        val encoder = ListEncoder()
        val out = encoder.beginCollection(map, 1)
        out.encodeIntElement(map, 0, 4)
        out.encodeShortElement(map, 1, 9)
        val decoder = ListDecoder(encoder.out)
        val size = decoder.decodeCollectionSize(map)
        val read = HashMap<Int, Short>()
        // Keys take even element indexes and values odd ones, so entry 0 uses indexes 0 and 1.
        repeat(size) { read[decoder.decodeIntElement(map, 2 * it)] = decoder.decodeShortElement(map, 2 * it + 1) }
        assertEquals(mapOf(4 to 9.toShort()), read)
        // Index 3 is odd, so it gets the value's descriptor.
        assertEquals("kotlin.Short", map.getElementDescriptor(3).serialName)
        assertEquals("kotlin.collections.HashMap", map.serialName)

        val renamed = DescriptorWrapper("Count", IntSerializer.descriptor)
        assertEquals("Count", renamed.serialName)
        // The wrapper keeps the wrapped descriptor's kind while answering with its own name.
        assertEquals(IntSerializer.descriptor.kind, renamed.kind)
    }
}
