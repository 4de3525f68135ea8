/*
 * Abstract FlowCollector2 that leaves collect unimplemented and adds no members.
 */
package app.ads;

public abstract class CollectorBase implements FlowCollector2 {
}
