package app.ads;

public final class ShortSerializer implements ProtoSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    /**
     * One shared descriptor, serial name "kotlin.Short", used by every call through INSTANCE.
     */
    public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", ValueKind.ShortKind.INSTANCE);

    public void serializeShort(ValueEncoder encoder, short value) {
        Intrinsics.e(encoder, "encoder");
        encoder.encodeShort(value);
    }

    @Override // app.ads.ProtoSerializer
    public Short deserialize(ValueDecoder decoder) {
        Intrinsics.e(decoder, "decoder");
        return Short.valueOf(decoder.decodeShort());
    }

    @Override // app.ads.ProtoSerializer
    public void serialize(ValueEncoder encoder, Object value) {
        // Any Number is narrowed, e.g. 70000 becomes 4464 (70000 − 65536); non-Numbers throw
        // ClassCastException.
        serializeShort(encoder, ((Number) value).shortValue());
    }

    @Override // app.ads.ProtoSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
