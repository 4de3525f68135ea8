// Stand-in for the BidMachine SDK: converts loosely typed values (as parsed from JSON or a map)
// to a type, or gives the fallback when the value is absent or of another kind.
package io.bidmachine.utils.data;

public class DataConverter {

    public Boolean toBooleanOrNull(Object value) {
        return toBooleanOrNull(value, null);
    }

    public Boolean toBooleanOrNull(Object value, Boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.valueOf(String.valueOf(value));
        }
        return fallback;
    }

    public Double toDoubleOrNull(Object value) {
        return toDoubleOrNull(value, null);
    }

    public Double toDoubleOrNull(Object value, Double fallback) {
        Number number = toNumber(value);
        return number != null ? Double.valueOf(number.doubleValue()) : fallback;
    }

    public Float toFloatOrNull(Object value) {
        return toFloatOrNull(value, null);
    }

    public Float toFloatOrNull(Object value, Float fallback) {
        Number number = toNumber(value);
        return number != null ? Float.valueOf(number.floatValue()) : fallback;
    }

    public Integer toIntegerOrNull(Object value) {
        return toIntegerOrNull(value, null);
    }

    public Integer toIntegerOrNull(Object value, Integer fallback) {
        Number number = toNumber(value);
        return number != null ? Integer.valueOf(number.intValue()) : fallback;
    }

    public Object toOrNull(Object value, Object fallback) throws Exception {
        return value != null ? value : fallback;
    }

    public String toStringOrNull(Object value, String fallback) {
        return value != null ? String.valueOf(value) : fallback;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
