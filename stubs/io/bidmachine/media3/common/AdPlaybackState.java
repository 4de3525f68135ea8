// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): an ad playback state (type only).
package io.bidmachine.media3.common;

public final class AdPlaybackState {
}
