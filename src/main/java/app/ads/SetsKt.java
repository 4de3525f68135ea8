/*
 * Builds sets from varargs: hashSetOf and linkedSetOf copy into a HashSet or LinkedHashSet
 * pre-sized with MapsKt.mapCapacity, setOf uses ArraysKt.toSet, and emptySet returns the shared
 * EmptySet. Each varargs method first passes the array to Intrinsics.checkNotNullParameter.
 */
package app.ads;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public abstract class SetsKt extends SetsBase {
    public static Set emptySet() {
        return EmptySet.INSTANCE;
    }

    public static HashSet hashSetOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return (HashSet)ArraysKt.toCollection(elements, new HashSet(MapsKt.mapCapacity(elements.length)));
    }

    public static Set linkedSetOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return (Set)ArraysKt.toCollection(elements, new LinkedHashSet(MapsKt.mapCapacity(elements.length)));
    }

    /**
     * Picks by size: 0 returns the shared empty set, 1 a single-element set built by
     * SetsBase.setOf, and two or more the same set unchanged.
     */
    public static final Set optimizeReadOnlySet(Set set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        switch (set.size()) {
            case 0:
                return SetsKt.emptySet();
            case 1:
                return SetsBase.setOf(set.iterator().next());
            default:
                return set;
        }
    }

    public static Set setOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return ArraysKt.toSet(elements);
    }
}
