/*
 * Mutable label plus a parameter map. put overwrites any existing value for a key, and getParams
 * returns the same map object that put writes into.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public class ParameterMap {
    public Map params = new HashMap();
    public String label = null;

    public void put(String key, String value) {
        this.params.put(key, value);
    }

    public String getLabel() {
        return this.label;
    }

    public Map getParams() {
        return this.params;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
