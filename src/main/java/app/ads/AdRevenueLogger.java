/*
 * One shared instance. Every onAdRevenue call writes the same debug line and carries no revenue
 * data.
 */
package app.ads;

/**
 * Logs each paid ad impression a revenue tracker is told of.
 */
public final class AdRevenueLogger {
    public static final AdRevenueLogger INSTANCE = new AdRevenueLogger();

    public void onAdRevenue() {
        SdkLog.debug("AdRevenue", "ad revenue paid");
    }
}
