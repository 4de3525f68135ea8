/*
 * An empty abstract subclass of BaseRunner that adds no members of its own.
 */
package app.ads;

public abstract class AbstractPlaceholderH3 extends BaseRunner {
}
