// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a media source event listener (type only).
package io.bidmachine.media3.exoplayer.source;

public interface MediaSourceEventListener {
}
