package app.ads;

/**
 * Implementers expose a SerializerModule through this single accessor.
 */
public interface SerializersModuleOwner {
    SerializerModule getSerializersModule();
}
