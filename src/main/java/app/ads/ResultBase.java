/*
 * Declares an empty abstract class without any fields or methods.
 */
package app.ads;

public abstract class ResultBase {
}
