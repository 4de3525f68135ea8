package app.ads;

/**
 * kotlin.collections.HashMap
 */
public final class HashMapSerializer extends MapLikeSerializer {
    public HashMapSerializer(TypeDescriptor keyDesc, TypeDescriptor valueDesc) {
        // Uses the fixed serial name kotlin.collections.HashMap and passes null as the base's
        // fourth argument.
        super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
        NullChecks.checkNotNullParameter(keyDesc, "keyDesc");
        NullChecks.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
