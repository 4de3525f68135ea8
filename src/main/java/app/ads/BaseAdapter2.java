/*
 * Empty abstract base with no members of its own.
 */
package app.ads;

public abstract class BaseAdapter2 {
}
