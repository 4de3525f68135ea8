/*
 * Cannot be instantiated: its only constructor is private, so a parameter of this type only ever
 * holds null.
 */
package app.ads;

/** Marks the synthetic constructors of Kotlin-style code; always passed null. */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
