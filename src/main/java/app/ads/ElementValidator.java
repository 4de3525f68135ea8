/*
 * The defaults return Collections.emptyList(), which is immutable, so a caller may add to a
 * returned list only when it came from an override that allows it.
 */
package app.ads;

import java.util.Collections;
import java.util.List;

/**
 * Checks one annotated class, method or field and returns the problems found; a subclass
 * overrides the checks for the kinds of element its annotation goes on (the others find none).
 */
public abstract class ElementValidator {
    public List validateClass(ScannedClass cl) {
        return Collections.emptyList();
    }

    public List validateMethod(ReflectMethod method) {
        return Collections.emptyList();
    }

    public List validateField(ReflectField field) {
        return Collections.emptyList();
    }
}
