/*
 * Wraps a java.lang.reflect.Field as a ReflectMember. Declaring class, modifiers, name, type,
 * annotations and toString are all forwarded to the field. Two fields count as the same element
 * when their names match, whatever class declares them.
 */
package app.ads;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class ReflectField extends ReflectMember {
    public final Field field;

    public ReflectField(Field field) {
        // The field is checked for null here, so every forwarding method below can use it
        // directly.
        if (field == null) {
            throw new NullPointerException("FrameworkField cannot be created without an underlying field.");
        }
        this.field = field;
    }

    @Override
    public Class getDeclaringClass() {
        return this.field.getDeclaringClass();
    }

    @Override
    public int getModifiers() {
        return this.field.getModifiers();
    }

    @Override
    public String getName() {
        return getField().getName();
    }

    @Override
    public Class getType() {
        return this.field.getType();
    }

    @Override
    public boolean equalsElement(ReflectMember obj) {
        // The argument is cast first, so passing a ReflectMember that is not a ReflectField throws
        // ClassCastException.
        return hasSameName((ReflectField) obj);
    }

    @Override
    public Annotation getAnnotation(Class cls) {
        return this.field.getAnnotation(cls);
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.field.getAnnotations();
    }

    public Object getValue(Object obj) throws IllegalAccessException {
        // For a static field obj is ignored. An inaccessible field throws IllegalAccessException
        // unless setAccessible was called on it first.
        return this.field.get(obj);
    }

    public Field getField() {
        return this.field;
    }

    public boolean hasSameName(ReflectField other) {
        return other.getName().equals(getName());
    }

    @Override
    public String toString() {
        return this.field.toString();
    }
}
