/*
 * Requires integer maximumQuantity and remainingQuantity in the JSON, throwing JSONException
 * otherwise; neither value is kept.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuantityInfo {

    public QuantityInfo(JSONObject jsonObject) throws JSONException {
        jsonObject.getInt("maximumQuantity");
        jsonObject.getInt("remainingQuantity");
    }
}
