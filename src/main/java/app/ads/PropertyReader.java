/*
 * Looks up a system property by name through reflection and wraps the string for typed reading.
 * Any reflection failure gives a reader holding null.
 */
package app.ads;

/**
 * Reads an Android system property (android.os.SystemProperties, a hidden API, so by reflection).
 */
public final class PropertyReader {
    private final String value;

    private PropertyReader(String value) {
        this.value = value;
    }

    public static PropertyReader read(String key) {
        try {
            return new PropertyReader((String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key));
        } catch (ReflectiveOperationException e) {
            // A missing class or method ends up like an unset property, so asBoolean returns null.
            return new PropertyReader(null);
        }
    }

    /** Null when the property is unset. */
    public Boolean asBoolean() {
        // Boolean.valueOf is true only for "true" in any letter case; "1" or "yes" give false, not
        // null.
        return value == null || value.isEmpty() ? null : Boolean.valueOf(value);
    }
}
