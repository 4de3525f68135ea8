package app.ads;

/** Collects the elements of a primitive array while it is read. */
public abstract class PrimitiveArrayBuilder {

    /** The array of the elements added so far. */
    public abstract Object build();
}
