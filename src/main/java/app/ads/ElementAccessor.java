/*
 * Serializes a collection as a kotlinx.serialization collection of elements, with the concrete
 * collection type supplied by a subclass through the abstract hooks. serialize walks size()
 * elements from iterator() and encodes each one at its index. deserialize makes a fresh builder,
 * fills it through insert and turns it into the result with toResult. Element indexes are offset
 * by the builder's starting size, so decoded elements land after anything a new builder already
 * holds.
 */
package app.ads;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a collection element by element with the element serializer and reads it back into a
 * builder; subclasses say how to walk the collection and fill the builder.
 */
public abstract class ElementAccessor implements KSerializer {
    public final KSerializer elementSerializer;

    public ElementAccessor(KSerializer elementSerializer, ConstructorMarker marker) {
        this.elementSerializer = elementSerializer;
    }

    public abstract Iterator iterator(Object collection);

    public abstract int size(Object collection);

    public abstract Object builder();

    public abstract int builderSize(Object builder);

    public abstract void checkCapacity(Object builder, int capacity);

    public abstract Object toBuilder(Object collection);

    public abstract Object toResult(Object builder);

    public abstract void insert(Object builder, int index, Object element);

    @Override
    public void serialize(Encoder encoder, Object value) {
        int size = size(value);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator iterator = iterator(value);
        // size and iterator must agree, because the loop calls next exactly size times.
        for (int index = 0; index < size; index++) {
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next());
        }
        composite.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Object builder = builder();
        int start = builderSize(builder);
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Sequential decoding gives the count up front, so capacity is reserved once and the
        // indexes run from 0 to size minus 1. Otherwise the decoder names each index in turn until
        // DECODE_DONE.
        if (composite.decodeSequentially()) {
            int size = composite.decodeCollectionSize(descriptor);
            checkCapacity(builder, size);
            // For example, if the builder starts with 2 elements and 3 are decoded, insert
            // receives the indexes 2, 3 and 4.
            for (int index = 0; index < size; index++) readElement(composite, start + index, builder);
        } else {
            int index;
            while ((index = composite.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE) {
                readElement(composite, start + index, builder);
            }
        }
        composite.endStructure(descriptor);
        return toResult(builder);
    }

    private void readElement(CompositeDecoder decoder, int index, Object builder) {
        insert(builder, index, decoder.decodeSerializableElement(getDescriptor(), index, elementSerializer, null));
    }
}
