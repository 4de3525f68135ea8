/*
 * Stores one value for a Kotlin property delegate and refuses to read it before it is set.
 * getValue throws IllegalStateException naming the property while the value is null. setValue
 * rejects null through checkNotNullParameter, so a set value can be replaced but not cleared
 * through setValue.
 */
package app.ads;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Not Null Delegate;
 */
public final class NotNullDelegate implements ReadWriteProperty<Object, Object> {

    public Object value;

    @Override
    public Object getValue(Object thisRef, KProperty<?> pd) {
        Intrinsics.checkNotNullParameter(pd, "property");
        Object current = this.value;
        if (current != null) {
            return current;
        }
        throw new IllegalStateException("Property " + pd.getName() + " should be initialized before get.");
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> pd, Object newValue) {
        Intrinsics.checkNotNullParameter(pd, "property");
        Intrinsics.checkNotNullParameter(newValue, "value");
        this.value = newValue;
    }

    @Override
    public String toString() {
        // Example: "NotNullProperty(value=42)" once set, "NotNullProperty(value not initialized
        // yet)" before.
        return new StringBuilder().append("NotNullProperty(").append(value != null ? "value=" + value : "value not initialized yet").append(')').toString();
    }
}
