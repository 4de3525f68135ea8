/*
 * kotlinx.serialization serializer for Short values, used through one shared INSTANCE. Its
 * descriptor is a primitive named kotlin.Short of kind SHORT, and encoding and decoding go
 * straight to the encoder's and decoder's short methods.
 */
package app.ads;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements ProtoSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);

    public void serializeShort(Encoder encoder, short value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeShort(value);
    }

    @Override
    public Short deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Decodes a primitive short and returns it boxed as a Short.
        return Short.valueOf(decoder.decodeShort());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Accepts any Number and narrows it with shortValue, so 70000 becomes 4464 (70000 - 65536)
        // instead of failing; a non-Number throws ClassCastException.
        serializeShort(encoder, ((Number) value).shortValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
