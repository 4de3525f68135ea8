/*
 * Subclasses supply the size, builder creation, the read of one element, the bulk write and an
 * empty array. serialize opens a collection of the known size and lets writeContent fill it.
 * deserialize starts a builder from empty() and fills it either in order or by decoded index until
 * DECODE_DONE, then builds the array.
 */
package app.ads;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveArrayDescriptor;

/**
 * Writes a primitive array as a collection of its elements and reads it back through a
 * PrimitiveArrayBuilder; subclasses handle the elements.
 */
public abstract class ArraySerializerBase implements KSerializer {
    private final SerialDescriptor descriptor;

    public ArraySerializerBase(KSerializer primitiveSerializer) {
        // The descriptor wraps the element serializer's descriptor, so formats see a list of that
        // primitive type.
        this.descriptor = new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public abstract int sizeOf(Object array);

    public abstract Object builderOf(Object array);

    public abstract void readElementInto(CompositeDecoder decoder, int index, Object builder, boolean checkIndex);

    public abstract void writeContent(CompositeEncoder encoder, Object array, int size);

    public abstract Object empty();

    @Override
    public void serialize(Encoder encoder, Object value) {
        int size = sizeOf(value);
        // The size is passed up front so formats that write a length before the elements already
        // have it.
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        writeContent(composite, value, size);
        composite.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // A builder made from an empty array starts with no elements, and reads then add to it.
        Object builder = builderOf(empty());
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // When the format reads in order, the size is decoded once and elements are read at
        // indices 0 to size-1 with the index check off. For example, a size of 3 reads indices 0,
        // 1 and 2.
        if (composite.decodeSequentially()) {
            int size = composite.decodeCollectionSize(descriptor);
            for (int index = 0; index < size; index++) readElementInto(composite, index, builder, false);
        } else {
            int index;
            while ((index = composite.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE) {
                // Here the decoder names each index, and checkIndex is true so the subclass can
                // check every index it is given.
                readElementInto(composite, index, builder, true);
            }
        }
        composite.endStructure(descriptor);
        // The builder that builderOf returns must be a PrimitiveArrayBuilder, or this cast throws
        // ClassCastException.
        return ((PrimitiveArrayBuilder) builder).build();
    }
}
