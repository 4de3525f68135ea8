/*
 * Serializes Kotlin Int values with kotlinx.serialization as a primitive INT kind named
 * kotlin.Int. One shared INSTANCE and one static descriptor serve every use. serialize forwards to
 * encodeInt, and deserialize reads one int from the decoder.
 */
package app.ads;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encodeInt(Encoder encoder, int value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInt(value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed with intValue, so a Long of 5000000000 is encoded as
        // 705032704. A value that is not a Number raises ClassCastException.
        this.encodeInt(encoder, ((Number)value).intValue());
    }

    @Override
    public Integer deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The primitive int from decodeInt is autoboxed into the Integer return value.
        return decoder.decodeInt();
    }
}
