// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): the ads media source; only its load error type.
package io.bidmachine.media3.exoplayer.source.ads;

import java.io.IOException;

public final class AdsMediaSource {
    public static final class AdLoadException extends IOException {
    }
}
