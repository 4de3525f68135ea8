/*
 * Abstract FlowCollector2 with no members; concrete subclasses must implement collect.
 */
package app.ads;

public abstract class CollectorHelper implements FlowCollector2 {
}
