package app.ads;

/**
 * Empty marker interface with no methods for implementers to provide.
 */
public interface Tagged {
}
