/*
 * Wraps a Class for annotation scanning. Each call that lists members builds a new list of new
 * wrappers, so callers may keep or change the list without affecting later calls. Annotation
 * queries go straight to the Class.
 */
package app.ads;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A class with its declared methods (in MethodOrder) and fields, for annotation scanning.
 */
public class ScannedClass implements AnnotatedSource {
    public final Class cls;

    public ScannedClass(Class cls) {
        this.cls = cls;
    }

    public Iterable getMethods() {
        List list = new ArrayList();
        // Method order comes from MethodOrder, while fields keep the getDeclaredFields order,
        // which the JVM does not specify.
        for (Method method : MethodOrder.getSortedMethods(cls)) {
            list.add(new ReflectMethod(method));
        }
        return list;
    }

    public Iterable getFields() {
        List list = new ArrayList();
        // Only fields this class itself declares, of any visibility; inherited fields are not
        // listed.
        for (Field field : cls.getDeclaredFields()) {
            list.add(new ReflectField(field));
        }
        return list;
    }

    @Override
    public Annotation getAnnotation(Class type) {
        // Class.getAnnotation also returns @Inherited annotations from superclasses.
        return cls.getAnnotation(type);
    }

    @Override
    public Annotation[] getAnnotations() {
        return cls.getAnnotations();
    }
}
