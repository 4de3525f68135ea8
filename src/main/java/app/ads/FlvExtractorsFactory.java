/*
 * Extractor factory that supplies the array returned by FlvExtractor.a() and routes the variant
 * taking a URI and headers to ExtractorUtils.createExtractors, passing this factory along.
 */
package app.ads;

import android.net.Uri;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.flv.FlvExtractor;

import java.util.List;
import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    return FlvExtractor.a();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorUtils.createExtractors(this, uri, responseHeaders);
  }
}
