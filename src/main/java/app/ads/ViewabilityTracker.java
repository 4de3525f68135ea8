/*
 * An AbstractTracker that always passes false to its base constructor.
 */
package app.ads;

public final class ViewabilityTracker extends AbstractTracker {

    public ViewabilityTracker() {
        super(false);
    }

}
