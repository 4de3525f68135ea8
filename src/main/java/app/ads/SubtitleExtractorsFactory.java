/*
 * The format is fixed at construction, and the plain call builds its extractors from it. The
 * overload that takes a URI and a map passes this factory with both arguments to
 * ExtractorUtils.createExtractors and returns the result unchanged.
 */
package app.ads;

import android.net.Uri;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * An extractor factory bound to one Format, for a side-loaded subtitle of that format. The
 * no-argument call passes that format to DefaultMediaSourceFactory.a.
 */
public final class SubtitleExtractorsFactory implements ExtractorsFactory {

    public final Format format;

    public SubtitleExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a(format);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }
}
