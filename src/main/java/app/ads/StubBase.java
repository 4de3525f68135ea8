package app.ads;

public abstract class StubBase {
    /**
     * Empty abstract base providing only a public no-argument constructor.
     */
    public StubBase() {
    }
}
