package app.ads;

public abstract class ShellRoot {
    /**
     * Empty abstract root with no fields, methods or initialization logic.
     */
    public ShellRoot() {
    }

}
