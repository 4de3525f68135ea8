package app.ads;

import java.util.List;

/**
 * Delegates every descriptor query to original except serialName, which is replaced.
 */
public final class DescriptorWrapper implements SerialDescriptor {
    public final SerialDescriptor original;
    public final String serialName;

    /**
     * Name comes first, then the descriptor whose structure is reused unchanged.
     */
    public DescriptorWrapper(String serialName, SerialDescriptor original) {
        Intrinsics.e(serialName, "serialName");
        Intrinsics.e(original, "original");
        this.original = original;
        this.serialName = serialName;
    }

    @Override // app.ads.SerialDescriptor
    public boolean isNullable() {
        return this.original.isNullable();
    }

    @Override // app.ads.SerialDescriptor
    public int indexOf(String name) {
        Intrinsics.e(name, "name");
        return this.original.indexOf(name);
    }

    @Override // app.ads.SerialDescriptor
    public SerialDescriptor elementDescriptor(int index) {
        // Indexes pass straight through, so valid ranges and failures are those of original.
        return this.original.elementDescriptor(index);
    }

    @Override // app.ads.SerialDescriptor
    public int elementCount() {
        return this.original.elementCount();
    }

    @Override // app.ads.SerialDescriptor
    public String elementName(int index) {
        return this.original.elementName(index);
    }

    @Override // app.ads.SerialDescriptor
    public List elementAnnotations(int index) {
        return this.original.elementAnnotations(index);
    }

    @Override // app.ads.SerialDescriptor
    public List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override // app.ads.SerialDescriptor
    public DescriptorKind getKind() {
        return this.original.getKind();
    }

    @Override // app.ads.SerialDescriptor
    public String serialName() {
        // The only member not taken from original.
        return this.serialName;
    }

    @Override // app.ads.SerialDescriptor
    public boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override // app.ads.SerialDescriptor
    public boolean isInline() {
        return this.original.isInline();
    }
}
