/*
 * Retained at run time so ValidatorProvider can read the validator class by reflection; the
 * annotation may be placed only on annotation declarations.
 */
package app.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on an annotation type: elements carrying that annotation are checked by the named validator.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ValidatedBy {
    Class<? extends ElementValidator> value();
}
