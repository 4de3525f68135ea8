package app.ads;

/**
 * The request an HttpCallback failure belongs to.
 */
public class HttpRequest {
}
