/*
 * Only the banner instance exists. Its height is fetched from AdManager again on every call.
 */
package app.ads;

/**
 * Ad sizes; the banner's is the running platform's banner height.
 */
public final class AdSizes {
    public static final AdSizes banner = new AdSizes();

    public int getHeight() {
        return AdManager.getBannerHeight();
    }
}
