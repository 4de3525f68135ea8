/*
 * Empty abstract class with no fields, methods or supertypes declared here.
 */
package app.ads;

public abstract class MarkerFiftyTwo {
}
