/*
 * Abstract holder of a static noOp method whose body is empty.
 */
package app.ads;

public abstract class NoOpHook {
    public NoOpHook() {
    }
    public static void noOp() {}
}
