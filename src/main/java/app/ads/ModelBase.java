/*
 * Declares an abstract class with an empty body and no members.
 */
package app.ads;

public abstract class ModelBase {
}
