/*
 * Static helpers over a MediaSource: the initial timeline is null, the source is always treated as
 * single-window, and prepare forwards to prepareSource.
 */
package app.ads;

import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.datasource.TransferListener;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.source.MediaSource;

public abstract class MediaSourceHelper {

    public static Timeline getInitialTimeline(MediaSource source) {
        return null;
    }

    public static boolean isSingleWindow(MediaSource source) {
        return true;
    }

    public static void prepare(MediaSource source, MediaSource.MediaSourceCaller listener, TransferListener mediaTransferListener) {
        // Passes PlayerId.UNSET, so the source is prepared without a player identity attached.
        source.prepareSource(listener, mediaTransferListener, PlayerId.UNSET);
    }
}
