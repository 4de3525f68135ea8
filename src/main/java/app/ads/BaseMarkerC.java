/*
 * An abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package app.ads;

public abstract class BaseMarkerC {
}
