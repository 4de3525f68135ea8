/*
 * Empty abstract base with no fields, constructors or methods.
 */
package app.ads;

public abstract class BaseProvider {}
