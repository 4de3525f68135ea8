/*
 * Serializes a HashSet with kotlinx.serialization, using a serializer supplied for the elements.
 * The descriptor wraps the element descriptor in a HashSetClassDesc. The overridden hooks work on
 * a plain HashSet: builder creates an empty one, insert adds each element, toBuilder adopts or
 * copies an existing set, and toResult hands the builder back as the final value.
 */
package app.ads;

import java.util.HashSet;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.HashSetClassDesc;

public final class HashSetSerializer extends CollectionAccessor {
    public final SerialDescriptor descriptor;

    public HashSetSerializer(KSerializer eSerializer) {
        super(eSerializer);
        Intrinsics.checkNotNullParameter(eSerializer, "eSerializer");
        // The set's descriptor is derived from the element serializer's descriptor, so it follows
        // whatever element type that serializer describes.
        this.descriptor = new HashSetClassDesc(eSerializer.getDescriptor());
    }

    @Override
    public int builderSize(Object builder) {
        return sizeOf((HashSet) builder);
    }

    @Override
    public void checkCapacity(Object builder, int capacity) {
        // skipEntry ignores the capacity, so the capacity hint has no effect on the set.
        skipEntry((HashSet) builder, capacity);
    }

    @Override
    public Object toBuilder(Object collection) {
        return toMutableSet((Set) collection);
    }

    @Override
    public Object toResult(Object builder) {
        return toReadOnlySet((HashSet) builder);
    }

    @Override
    public void insert(Object builder, int index, Object element) {
        // The index is dropped because a HashSet has no positions; an element equal to one already
        // present is not added again, so the size grows only for new values.
        addElement((HashSet) builder, index, element);
    }

    @Override
    public HashSet builder() {
        return new HashSet<>();
    }

    public int sizeOf(HashSet set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.size();
    }

    public void skipEntry(HashSet set, int capacity) {
        Intrinsics.checkNotNullParameter(set, "<this>");
    }

    public void addElement(HashSet set, int index, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        set.add(element);
    }

    public HashSet toMutableSet(Set set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // An argument that is already a HashSet is returned as the same instance and is then
        // filled in place. Any other Set, such as a LinkedHashSet, is copied into a new HashSet.
        HashSet hashSet = set instanceof HashSet ? (HashSet)set : null;
        return hashSet == null ? new HashSet(set) : hashSet;
    }

    public Set toReadOnlySet(HashSet set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // The builder itself is returned without a read-only wrapper, so the result stays mutable.
        return set;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
