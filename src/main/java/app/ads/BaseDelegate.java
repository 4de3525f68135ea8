/*
 * Empty abstract base; subclasses add every member themselves.
 */
package app.ads;

public abstract class BaseDelegate {}
