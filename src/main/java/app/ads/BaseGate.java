/*
 * Empty abstract base that leaves any Emitter abstract methods to subclasses.
 */
package app.ads;

public abstract class BaseGate implements Emitter {}
