package app.ads;

public abstract class ShellBase {
    /**
     * Empty abstract base with nothing beyond its no-argument constructor.
     */
    public ShellBase() {
    }

}
