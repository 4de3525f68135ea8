// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): the FLV extractor; a() is its factory (one new extractor).
package io.bidmachine.media3.extractor.flv;

import io.bidmachine.media3.extractor.Extractor;

public final class FlvExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[]{new FlvExtractor()};
    }
}
