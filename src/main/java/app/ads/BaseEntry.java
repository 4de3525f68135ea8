/*
 * Empty abstract base class declaring no fields or methods.
 */
package app.ads;

public abstract class BaseEntry {}
