package app.ads;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.FixMethodOrder;

/**
 * Sorts the declared methods of a class.
 */
public abstract class MethodOrder {
    /**
     * Orders methods by the hash of their names, then by name.
     */
    public static final Comparator METHOD_NAME_HASH_COMPARATOR = new Comparator(){
        public int compareMethods(Method m1, Method m2) {
            int m1Hash = m1.getName().hashCode();
            int m2Hash = m2.getName().hashCode();
            if (m1Hash != m2Hash) {
                // Compares with explicit -1 and 1 rather than subtraction, so hashes far apart
                // cannot overflow. Example: names with hashes 5 and -3 put the -3 method first.
                return (m1Hash < m2Hash) ? -1 : 1;
            } else {
                // On equal name hashes, falls back to name then signature; the other field is read
                // only at compare time, after both static fields are set.
                return METHOD_NAME_COMPARATOR.compare(m1, m2);
            }
        }


        @Override
        public int compare(Object o1, Object o2) {
            return compareMethods((Method) o1, (Method) o2);
        }
    };

    public static final Comparator METHOD_NAME_COMPARATOR = new Comparator(){
        public int compareMethods(Method m1, Method m2) {
            int result = m1.getName().compareTo(m2.getName());
            if(result != 0) {
                return result;
            }
            // Same-named overloads are ordered by their full toString text, which includes the
            // parameter types.
            return m1.toString().compareTo(m2.toString());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareMethods((Method) o1, (Method) o2);
        }
    };

    /**
     * Returns the array of methods sorted in {@link FixMethodOrder}
     */
    public static Method[] getSortedMethods(Class aClass) {
        FixMethodOrder methodSortOrderAnnotation = (FixMethodOrder) aClass.getAnnotation(FixMethodOrder.class);
        Comparator comparator = comparatorFor(methodSortOrderAnnotation);
        Method[] methods = aClass.getDeclaredMethods();
        if (comparator != null) {
            // With a null comparator the array keeps the order getDeclaredMethods returned.
            Arrays.sort(methods, comparator);
        }
        return methods;
    }

    public static Comparator comparatorFor(FixMethodOrder methodSortOrderAnnotation) {
        if(methodSortOrderAnnotation == null) {
            return METHOD_NAME_HASH_COMPARATOR;
        }
        // The annotation's sorter may supply a null comparator, which getSortedMethods treats as
        // no sorting.
        return methodSortOrderAnnotation.value().getComparator();
    }
}
