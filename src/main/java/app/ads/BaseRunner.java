/*
 * An abstract class with no members, usable only as a common supertype.
 */
package app.ads;

public abstract class BaseRunner {
}
