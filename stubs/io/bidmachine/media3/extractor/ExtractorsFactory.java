// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a factory of extractors.
package io.bidmachine.media3.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
