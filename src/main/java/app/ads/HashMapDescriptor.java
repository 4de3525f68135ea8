/*
 * Describes HashMap to kotlinx.serialization as a map-like descriptor under the fixed name
 * kotlin.collections.HashMap, using the given key and value descriptors.
 */
package app.ads;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlin.collections.HashMap
 */
public final class HashMapDescriptor extends MapLikeDescriptor {
    public HashMapDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        // Uses the fixed serial name kotlin.collections.HashMap and passes null as the base's
        // fourth argument.
        super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
        // The checks follow the super call because Java requires the super call to come first.
        NullChecks.checkNotNullParameter(keyDesc, "keyDesc");
        NullChecks.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
