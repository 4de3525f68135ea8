/*
 * An empty abstract class; its body declares no members at all.
 */
package app.ads;

public abstract class AbstractPlaceholderE5 {
}
