/*
 * Returns a new WebSourceParams.Builder for the given registration Uri.
 */
package app.ads;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public abstract class WebSourceBuilders {
   public static WebSourceParams.Builder createWebSourceBuilder(Uri uri) {
      return new WebSourceParams.Builder(uri);
   }
}
