/*
 * Single emit method that takes a payload and a CoroutineCallback and returns an Object.
 */
package app.ads;

public interface Emitter {
    Object emit(Object payload, CoroutineCallback continuation);
}
