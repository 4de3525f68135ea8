// Stand-in for AppLovin MAX (com.applovin.mediation): one served ad as the stand-in made it.
package com.applovin.mediation;

public class MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final String networkName;
    private final double revenue;

    public MaxAd(MaxAdFormat format, String adUnitId, String networkName, double revenue) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public MaxAdFormat getFormat() { return format; }
    public String getAdUnitId() { return adUnitId; }
    public String getNetworkName() { return networkName; }
    /**
     * Built from the ad unit id, unlike the real SDK, which reports the serving network's creative
     * id.
     */
    public String getCreativeId() { return adUnitId + "-creative"; }
    public String getPlacement() { return null; }
    public double getRevenue() { return revenue; }
}
