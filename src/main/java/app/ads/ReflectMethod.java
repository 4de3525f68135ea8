/*
 * Wraps one Method and forwards each ReflectMember and AnnotatedSource call to it. Members compare
 * by signature rather than by identity, so a method and an override of it in a subclass count as
 * the same element. toString gives the Method's own text.
 */
package app.ads;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Adapts a java.lang.reflect.Method to the ReflectMember API; its type is the return type.
 */
public class ReflectMethod extends ReflectMember {
    public final Method method;

    public ReflectMethod(Method method) {
        this.method = method;
    }

    @Override
    public Class getDeclaringClass() {
        return method.getDeclaringClass();
    }

    @Override
    public int getModifiers() {
        return method.getModifiers();
    }

    @Override
    public String getName() {
        return method.getName();
    }

    @Override
    public Class getType() {
        return method.getReturnType();
    }

    /** Same name and parameter types. */
    @Override
    public boolean equalsElement(ReflectMember obj) {
        // The cast assumes the other member is also a ReflectMethod; any other ReflectMember
        // passed here throws ClassCastException.
        Method other = ((ReflectMethod) obj).method;
        // Return type and declaring class are ignored, so foo(int) in two classes matches, while
        // foo(int) and foo(long) do not.
        return other.getName().equals(getName())
                && Arrays.equals(other.getParameterTypes(), method.getParameterTypes());
    }

    @Override
    public Annotation getAnnotation(Class cls) {
        return method.getAnnotation(cls);
    }

    @Override
    public Annotation[] getAnnotations() {
        return method.getAnnotations();
    }

    @Override
    public String toString() {
        return method.toString();
    }
}
