// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a timeline (type only).
package io.bidmachine.media3.common;

public abstract class Timeline {
}
