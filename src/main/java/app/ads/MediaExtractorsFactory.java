/*
 * Implements n8: the no-argument call returns xc.i(), and the call with a Uri and params is handed
 * to ExtractorUtils.createExtractors along with this factory.
 */
package app.ads;

import android.net.Uri;

import com.applovin.impl.n8;

import java.util.Map;

public final class MediaExtractorsFactory implements n8 {
   @Override
   public final com.applovin.impl.j8[] a() {
      return com.applovin.impl.xc.i();
   }

   @Override
   public com.applovin.impl.j8[] a(Uri uri, Map params) {
      return ExtractorUtils.createExtractors(this, uri, params);
   }
}
