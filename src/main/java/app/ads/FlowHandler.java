/*
 * Interface that only inherits from ClickTrackerBase and declares nothing new.
 */
package app.ads;

public interface FlowHandler extends ClickTrackerBase {
}
