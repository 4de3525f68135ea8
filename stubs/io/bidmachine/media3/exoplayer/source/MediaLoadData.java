// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): media load data (type only).
package io.bidmachine.media3.exoplayer.source;

public final class MediaLoadData {
}
