/*
 * Declares annotation lookup, either one annotation by its type or all as an array.
 */
package app.ads;

import java.lang.annotation.Annotation;

public interface AnnotatedSource {

    <T extends Annotation> T getAnnotation(Class<T> cls);

    Annotation[] getAnnotations();

}
