/*
 * Builds a fresh validator instance on every call and caches nothing.
 */
package app.ads;

/**
 * Makes the validator a ValidatedBy names, through its no-argument constructor.
 */
public class ValidatorProvider {
    public ElementValidator forAnnotation(ValidatedBy validatedBy) {
        Class<? extends ElementValidator> type = validatedBy.value();
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create validator " + type.getName(), e);
        }
    }
}
