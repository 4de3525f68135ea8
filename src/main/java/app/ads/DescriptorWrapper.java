/*
 * A kotlinx.serialization SerialDescriptor that keeps another descriptor's structure under a
 * different serial name. Queries about kind, nullability, inline status, elements and annotations
 * are all forwarded to original. Only getSerialName answers from this object, returning the name
 * given at construction.
 */
package app.ads;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class DescriptorWrapper implements SerialDescriptor {
    public final SerialDescriptor original;
    public final String serialName;

    public DescriptorWrapper(String serialName, SerialDescriptor original) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        this.serialName = serialName;
    }

    @Override
    public boolean isNullable() {
        return this.original.isNullable();
    }

    @Override
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Index lookup uses the original's element names, so the new serial name does not change
        // how element names map to indexes.
        return this.original.getElementIndex(name);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override
    public int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override
    public List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public SerialKind getKind() {
        return this.original.getKind();
    }

    @Override
    public String getSerialName() {
        // This is the one member that is not delegated; every element index, name and descriptor
        // still matches original exactly.
        return this.serialName;
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override
    public boolean isInline() {
        return this.original.isInline();
    }
}
