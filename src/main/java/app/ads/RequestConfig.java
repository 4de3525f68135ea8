/*
 * Request settings: a limit of 200 by default, with params and body starting as null.
 */
package app.ads;

import java.util.Map;

public class RequestConfig {
    public int limit;
    public Map params;
    public byte[] body;

    public RequestConfig() {
        this.limit = 200;
        this.params = null;
        this.body = null;
    }
}
