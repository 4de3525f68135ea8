// Stand-in for the BidMachine SDK: an ad object's params, kept as data.
package io.bidmachine.models;

import com.explorestack.protobuf.adcom.Ad;

import java.util.HashMap;
import java.util.Map;

public abstract class AdObjectParams {
    private final Map<String, Object> data = new HashMap<>();

    public AdObjectParams(Ad ad) {
    }

    public Map<String, Object> getData() {
        return data;
    }

    public abstract boolean isValid();
}
