/*
 * Two-outcome callback: failure gets the request and an IOException, success gets a RequestConfig.
 */
package app.ads;

import java.io.IOException;

public interface HttpCallback {
    void onFailure( HttpRequest call, IOException e);

    void onResponse( RequestConfig response );
}
