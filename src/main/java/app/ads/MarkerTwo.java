/*
 * Empty abstract class that declares no fields, methods or supertypes of its own.
 */
package app.ads;

public abstract class MarkerTwo {
}
