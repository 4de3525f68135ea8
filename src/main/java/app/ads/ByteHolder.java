/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package app.ads;

public abstract class ByteHolder {
}
