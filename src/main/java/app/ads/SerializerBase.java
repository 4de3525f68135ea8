/*
 * Abstract type that implements Emitter and adds no members of its own.
 */
package app.ads;

public abstract class SerializerBase implements Emitter {
}
