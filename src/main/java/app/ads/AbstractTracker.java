/*
 * A tracker base whose constructor accepts an enabled flag but stores nothing.
 */
package app.ads;

public abstract class AbstractTracker {

    protected AbstractTracker(boolean enabled) {
    }

}
