// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): the player base; only its position supplier.
package io.bidmachine.media3.common;

public abstract class SimpleBasePlayer {
    public interface PositionSupplier {
        PositionSupplier ZERO = () -> 0;

        long get();
    }
}
