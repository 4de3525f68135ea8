/*
 * A kotlinx.serialization serializer for short arrays, built on ArraySerializerBase with the
 * built-in short element serializer. The Object-typed overrides only cast and forward to the typed
 * methods. Writing encodes the first i elements with one encodeShortElement call per index.
 * Reading appends each decoded short to a ShortArrayBuilder that toBuilder seeds from an existing
 * array, and empty gives a zero-length array.
 */
package app.ads;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Serializes a short array as a list of shorts.
 */
public final class ShortArraySerializer extends ArraySerializerBase implements ProtoSerializer {
    public ShortArraySerializer() {
        super(BuiltinSerializers.shortSerializer(ShortCompanion.INSTANCE));
    }
    
    public void writeElements(CompositeEncoder encoder, short[] content, int i) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // i comes from the caller; an i larger than content.length throws
        // ArrayIndexOutOfBoundsException partway through, after earlier elements are already
        // encoded.
        for (int index = 0; index < i; index++) {
            encoder.encodeShortElement(getDescriptor(), index, content[index]);
        }
    }

    public int collectionSize(short[] container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return container.length;
    }

    public ShortArrayBuilder toBuilder(short[] container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return new ShortArrayBuilder(container);
    }

    @Override
    public short[] empty() {
        return new short[0];
    }

    public void readElement(CompositeDecoder decoder, int i, ShortArrayBuilder builder, boolean z) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Elements are appended in the order the decoder returns them, and the index i only tells
        // the decoder which element to read.
        builder.append(decoder.decodeShortElement(getDescriptor(), i));
    }

	@Override
	public int sizeOf(Object obj) {
		return collectionSize((short[]) obj);
	}

	@Override
	public Object builderOf(Object obj) {
		
		return toBuilder((short[]) obj);
	}
	@Override
	public void readElementInto(CompositeDecoder decoder, int i, Object obj, boolean z) {
		readElement(decoder, i, (ShortArrayBuilder) obj, z);
	}

	@Override
	public void writeContent(CompositeEncoder encoder, Object obj, int i) {
		writeElements(encoder, (short[]) obj, i);
	}

	/**
	 * One shared instance; the serializer keeps no state between calls.
	 */
	public static final ShortArraySerializer INSTANCE = new ShortArraySerializer();
}
