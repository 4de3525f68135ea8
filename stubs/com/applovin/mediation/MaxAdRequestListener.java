// Stand-in for AppLovin MAX (com.applovin.mediation).
package com.applovin.mediation;

public interface MaxAdRequestListener {
    void onAdRequestStarted(String adUnitId);
}
