/*
 * Adapts the extractor call that takes a URI and response headers to factories that ignore both.
 * It always answers with the factory's own extractors. uri and responseHeaders are never read, so
 * they have no effect on the result.
 */
package app.ads;

import android.net.Uri;

import com.applovin.impl.j8;
import com.applovin.impl.n8;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * The URI-aware extractor call of a factory that needs neither the URI nor the response headers:
 * the factory's own extractors. One overload per shading of the player (BidMachine's media3,
 * AppLovin's ExoPlayer).
 */
public abstract class ExtractorUtils {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }

    public static j8[] createExtractors(n8 factory, Uri uri, Map responseHeaders) {
        return factory.a();
    }
}
