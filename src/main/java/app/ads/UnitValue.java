/*
 * Gives Java code a static handle on Kotlin's single Unit object.
 */
package app.ads;

import kotlin.Unit;

/** The Kotlin Unit value. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
