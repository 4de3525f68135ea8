/*
 * The common view of a reflected member, implemented by ReflectMethod, joining member data with
 * the annotation access of AnnotatedSource.
 */
package app.ads;

/**
 * A method or field of a scanned class.
 */
public abstract class ReflectMember implements AnnotatedSource {
    public abstract Class getDeclaringClass();

    public abstract int getModifiers();

    public abstract String getName();

    public abstract Class getType();

    public abstract boolean equalsElement(ReflectMember obj);
}
