/*
 * Gathers validation results for a scanned class by walking its annotated targets. collect runs
 * three sources in a fixed order (the class itself, then its methods, then its fields) and joins
 * what each returns into one list. For each target, a source reads every annotation. If the
 * annotation's type carries ValidatedBy, the source asks the shared ValidatorProvider for an
 * ElementValidator and passes the target to that validator's class, method or field check.
 * Annotations without ValidatedBy add nothing.
 */
package app.ads;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AnnotationCollector implements TargetValidator {
    /**
     * The order of this list sets the order of the results: class results first, then method
     * results, then field results. The null arguments select the SyntheticMarker constructors,
     * which only delegate to the no-arg ones.
     */
    public static final List handlers = Arrays.asList(new ClassTargets(null), new MethodTargets(null), new FieldTargets(null));

    @Override
    public List collect(ScannedClass cl) {
        List list = new ArrayList();
        for (AnnotationSource annotationSource : (List<AnnotationSource>) handlers) {
            list.addAll(annotationSource.collect(cl));
        }
        return list;
    }

    public static class ClassTargets extends AnnotationSource {
        public ClassTargets() {
            super(null);
        }

        public ClassTargets(SyntheticMarker marker) {
            this();
        }

        @Override
        public List process(ElementValidator validator, AnnotatedSource annotatedSource) {
            // The only target this source produces is the ScannedClass itself, so this cast
            // matches what getTargets returns.
            return processClass(validator, (ScannedClass) annotatedSource);
        }

        @Override
        public Iterable getTargets(ScannedClass cl) {
            return Collections.singletonList(cl);
        }

        public List processClass(ElementValidator validator, ScannedClass cl) {
            return validator.validateClass(cl);
        }
    }

    public static class MethodTargets extends AnnotationSource {
        public MethodTargets() {
            super(null);
        }

        public MethodTargets(SyntheticMarker marker) {
            this();
        }

        @Override
        public List process(ElementValidator validator, AnnotatedSource annotatedSource) {
            // If a target from getMethods is not a ReflectMethod, this cast throws
            // ClassCastException.
            return processMethod(validator, (ReflectMethod) annotatedSource);
        }

        @Override
        public Iterable getTargets(ScannedClass cl) {
            return cl.getMethods();
        }

        public List processMethod(ElementValidator validator, ReflectMethod reflectMethod) {
            return validator.validateMethod(reflectMethod);
        }
    }

    public static class FieldTargets extends AnnotationSource {
        public FieldTargets() {
            super(null);
        }

        public FieldTargets(SyntheticMarker marker) {
            this();
        }

        @Override
        public List process(ElementValidator validator, AnnotatedSource annotatedSource) {
            return processField(validator, (ReflectField) annotatedSource);
        }

        @Override
        public Iterable getTargets(ScannedClass cl) {
            return cl.getFields();
        }

        public List processField(ElementValidator validator, ReflectField reflectField) {
            return validator.validateField(reflectField);
        }
    }

    public abstract static class AnnotationSource {
        /**
         * One provider is shared by every source subclass, and a validator is looked up again for
         * each ValidatedBy occurrence.
         */
        public static final ValidatorProvider handler = new ValidatorProvider();

        public abstract Iterable getTargets(ScannedClass cl);

        public abstract List process(ElementValidator validator, AnnotatedSource annotatedSource);

        public AnnotationSource() {
        }

        public AnnotationSource(SyntheticMarker marker) {
            this();
        }

        public final List collectFrom(AnnotatedSource annotationSource) {
            List list = new ArrayList();
            for (Annotation annotation : annotationSource.getAnnotations()) {
                // The type is checked for ValidatedBy as a meta-annotation; an annotation whose
                // type lacks it is skipped.
                ValidatedBy validatedBy = annotation.annotationType().getAnnotation(ValidatedBy.class);
                if (validatedBy != null) {
                    ElementValidator validator = handler.forAnnotation(validatedBy);
                    // A target with two validated annotations is processed twice, once per
                    // validator, and both result lists are appended in annotation order.
                    list.addAll(process(validator, annotationSource));
                }
            }
            return list;
        }

        /**
         * Results keep the order of the targets. A class with no targets of this kind yields an
         * empty list, not null.
         */
        public List collect(ScannedClass cl) {
            List list = new ArrayList();
            Iterator it = getTargets(cl).iterator();
            while (it.hasNext()) {
                list.addAll(collectFrom((AnnotatedSource) it.next()));
            }
            return list;
        }
    }
}
