/*
 * Abstract base that implements Emitter and leaves emit for subclasses to supply.
 */
package app.ads;

public abstract class EmitterBase implements Emitter {
}
