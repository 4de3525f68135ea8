/*
 * Marker interface that adds no members of its own to ClickTrackerBase.
 */
package app.ads;

public interface ClickTracker extends ClickTrackerBase {
}
