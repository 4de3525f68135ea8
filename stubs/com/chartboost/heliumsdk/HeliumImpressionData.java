// Stand-in for the Chartboost Helium SDK: the impression-level revenue data of one shown ad.
package com.chartboost.heliumsdk;

import org.json.JSONObject;

public final class HeliumImpressionData {
    private final JSONObject ilrdInfo;

    public HeliumImpressionData(JSONObject ilrdInfo) {
        this.ilrdInfo = ilrdInfo;
    }

    public JSONObject getIlrdInfo() {
        return ilrdInfo;
    }
}
