// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a media format, named by its sample MIME type.
package io.bidmachine.media3.common;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
