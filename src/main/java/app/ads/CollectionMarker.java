package app.ads;

/** Kotlin's marker for Java collections that are read-only on the Kotlin side. */
public interface CollectionMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
