/*
 * A stateless singleton; the private constructor makes INSTANCE its only value.
 */
package app.ads;

/** Stands for Short's companion, the receiver BuiltinSerializers.shortSerializer is called on. */
public final class ShortCompanion {
    public static final ShortCompanion INSTANCE = new ShortCompanion();

    private ShortCompanion() {
    }
}
