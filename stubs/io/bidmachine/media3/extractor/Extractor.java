// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a media extractor (type only).
package io.bidmachine.media3.extractor;

public interface Extractor {
}
