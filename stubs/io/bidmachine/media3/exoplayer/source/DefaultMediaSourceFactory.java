// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): the media source factory; a(format) gives the extractors for a
// side-loaded subtitle of that format (one extractor bound to it).
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.extractor.Extractor;

public final class DefaultMediaSourceFactory {
    public static Extractor[] a(Format format) {
        return new Extractor[]{new SubtitleExtractor(format)};
    }

    public static final class SubtitleExtractor implements Extractor {
        public final Format format;

        SubtitleExtractor(Format format) {
            this.format = format;
        }
    }
}
