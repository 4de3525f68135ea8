/*
 * Empty abstract type, used only as a parameter type in constructors that ignore it.
 */
package app.ads;

public abstract class SyntheticMarker {
}
