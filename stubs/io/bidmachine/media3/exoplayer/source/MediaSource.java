// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a media source, prepared for a caller.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.datasource.TransferListener;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;

public interface MediaSource {
    void prepareSource(MediaSourceCaller caller, TransferListener mediaTransferListener, PlayerId playerId);

    interface MediaSourceCaller {
    }

    final class MediaPeriodId {
    }
}
