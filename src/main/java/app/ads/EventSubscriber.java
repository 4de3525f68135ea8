/*
 * Declares an abstract class implementing Emitter that adds no members itself.
 */
package app.ads;

public abstract class EventSubscriber implements Emitter {

}
