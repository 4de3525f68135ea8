/*
 * Empty abstract base class; it declares no state or behaviour.
 */
package app.ads;

public abstract class BaseModel {}
