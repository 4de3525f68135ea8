/*
 * Holds a growable array of object slots. Each slot is read and written atomically, and writing
 * past the end swaps in a larger copy. The copy is published through a volatile field, so a reader
 * sees either the old array or the new one.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicArray {
    private volatile AtomicReferenceArray<Object> array;

    public AtomicArray(int initialLength) {
        array = new AtomicReferenceArray<Object>(initialLength);
    }

    public final int length() {
        return array.length();
    }

    // positions above the array size are treated as null
    public final Object get(int index) {
        // Reads the field once, so the bounds check and the get both use the same array.
        AtomicReferenceArray<Object> a = array;
        return index < a.length() ? a.get(index) : null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray current = array;
        int currentSize = current.length();
        if (index < currentSize) {
            // normal case -- simple set
            current.set(index, value);
        } else {
            // grow
            int newSize = MathUtils.max(index + 1, currentSize * 2 /* grow at least twice */);
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<Object>(newSize);
            for (int i = 0; i < currentSize; i++) newArray.set(i, current.get(i));
            newArray.set(index, value);
            array = newArray;
        }
    }
}
