/*
 * Static helpers that turn an arbitrary object into a boolean, double, float, int, string or plain
 * object using a DataConverter. The OrDefault variants call the converter's one-argument OrNull
 * method and return the caller's default when that yields null. The OrNull variants call the
 * two-argument form, passing null as the second argument.
 */
package app.ads;

import io.bidmachine.utils.data.DataConverter;

public abstract class DataConverterUtils {
    public static boolean toBooleanOrDefault(DataConverter dataConverter, Object obj, boolean defaultValue) {
        // The value is unboxed only after the null check, so a failed conversion returns
        // defaultValue instead of throwing NullPointerException. The double, float and int
        // variants below follow the same pattern.
        Boolean value = dataConverter.toBooleanOrNull(obj);
        return value != null ? value.booleanValue() : defaultValue;
    }

    public static Boolean toBooleanOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toBooleanOrNull(obj, null);
    }

    public static double toDoubleOrDefault(DataConverter dataConverter, Object obj, double defaultValue) {
        Double value = dataConverter.toDoubleOrNull(obj);
        return value != null ? value.doubleValue() : defaultValue;
    }

    public static Double toDoubleOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toDoubleOrNull(obj, null);
    }

    public static float toFloatOrDefault(DataConverter dataConverter, Object obj, float defaultValue) {
        Float value = dataConverter.toFloatOrNull(obj);
        return value != null ? value.floatValue() : defaultValue;
    }

    public static Float toFloatOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toFloatOrNull(obj, null);
    }

    public static int toIntOrDefault(DataConverter dataConverter, Object obj, int defaultValue) {
        Integer value = dataConverter.toIntegerOrNull(obj);
        return value != null ? value.intValue() : defaultValue;
    }

    public static Integer toIntegerOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toIntegerOrNull(obj, null);
    }

    /**
     * This is the only helper here that declares throws Exception, so its callers must catch or
     * propagate it.
     */
    public static Object toOrNull(DataConverter dataConverter, Object obj) throws Exception {
        return dataConverter.toOrNull(obj, null);
    }

    public static String toStringOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toStringOrNull(obj, null);
    }
}
