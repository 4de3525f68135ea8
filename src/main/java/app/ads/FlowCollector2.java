/*
 * Collector contract: collect takes an Emitter and a CoroutineCallback and returns an Object.
 */
package app.ads;

public interface FlowCollector2 {
   Object collect(Emitter emitter, CoroutineCallback continuation);
}
