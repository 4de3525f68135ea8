// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): load event info (type only).
package io.bidmachine.media3.exoplayer.source;

public final class LoadEventInfo {
}
