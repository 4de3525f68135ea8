/*
 * Adapts the element accessor to Java collections. The Object-typed iterator and size calls cast
 * their argument to Collection and delegate to iteratorOf and sizeOf, which null-check it first.
 */
package app.ads;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;

public abstract class CollectionAccessor extends ElementAccessor {
    public CollectionAccessor(KSerializer noClass) {
        // The base constructor receives null as its second argument, and the serializer is checked
        // only after that call.
        super(noClass, null);
        NullChecks.checkNotNull(noClass, "element");
    }

    @Override
    public Iterator iterator(Object obj) {
        // An argument that is not a Collection fails here with ClassCastException.
        return iteratorOf((Collection) obj);
    }

    @Override
    public int size(Object obj) {
        return sizeOf((Collection) obj);
    }

    public Iterator iteratorOf(Collection collection) {
        NullChecks.checkNotNull( collection, "<this>");
        return collection.iterator();
    }

    public int sizeOf(Collection collection) {
        NullChecks.checkNotNull( collection, "<this>");
        return collection.size();
    }
}
