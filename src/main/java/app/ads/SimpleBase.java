package app.ads;

public abstract class SimpleBase {
    /**
     * Empty abstract base with no fields, methods or initialization logic.
     */
    public SimpleBase() {
    }
}
