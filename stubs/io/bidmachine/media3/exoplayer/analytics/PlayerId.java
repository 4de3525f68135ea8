// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a player identity; UNSET stands for none.
package io.bidmachine.media3.exoplayer.analytics;

public final class PlayerId {
    public static final PlayerId UNSET = new PlayerId();
}
