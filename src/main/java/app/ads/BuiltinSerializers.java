/*
 * Returns the shared ShortSerializer instance; the companion passed in does not change the result.
 */
package app.ads;

/** The serializers of built-in types. */
public final class BuiltinSerializers {

    private BuiltinSerializers() {
    }

    public static ProtoSerializer shortSerializer(ShortCompanion companion) {
        return ShortSerializer.INSTANCE;
    }
}
