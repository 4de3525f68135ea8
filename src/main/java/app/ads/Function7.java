/*
 * Seven-argument callback: invoke takes seven objects and returns one result.
 */
package app.ads;

public interface Function7 extends ClickTrackerBase {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
