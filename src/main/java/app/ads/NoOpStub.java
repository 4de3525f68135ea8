/*
 * Abstract holder of a static noOp method whose body is empty.
 */
package app.ads;

public abstract class NoOpStub {
    public NoOpStub() {
    }
    public static void noOp() {}
}
