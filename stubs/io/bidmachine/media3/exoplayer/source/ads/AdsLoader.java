// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): the ads loader; only its event listener type.
package io.bidmachine.media3.exoplayer.source.ads;

public interface AdsLoader {
    interface EventListener {
    }
}
