/*
 * Describes a map to kotlinx.serialization as a MAP structure in which the element index alone
 * picks the descriptor. Subclasses supply the serial name and the key and value descriptors. Every
 * element is a non-optional, unannotated slot named by its number.
 */
package app.ads;

import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * The descriptor of a map: elements alternate key (even index) and value (odd index), named by
 * their index.
 */
public abstract class MapLikeDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SerialDescriptor keyDescriptor;
    public final SerialDescriptor valueDescriptor;

    public MapLikeDescriptor(String serialName, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor, ConstructorMarker marker) {
        this.serialName = serialName;
        this.keyDescriptor = keyDescriptor;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.MAP.INSTANCE;
    }

    @Override
    public boolean isNullable() {
        // The map itself is never nullable; nullable keys or values show in their own descriptors.
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public int getElementsCount() {
        // There are two element slots, key and value; larger indices still pass checkIndex and
        // repeat them.
        return 2;
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public String getElementName(int index) {
        // This round-trips with getElementIndex: name 7 is "7", and "7" parses back to 7.
        return String.valueOf(index);
    }

    @Override
    public int getElementIndex(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            // Any name that is not an integer, such as "key", fails here.
            throw new IllegalArgumentException(name + " is not a valid map index");
        }
    }

    @Override
    public boolean isElementOptional(int index) {
        checkIndex(index);
        return false;
    }

    @Override
    public List getElementAnnotations(int index) {
        checkIndex(index);
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        checkIndex(index);
        // Parity decides: index 4 gives the key descriptor and index 5 the value descriptor.
        return index % 2 == 0 ? keyDescriptor : valueDescriptor;
    }

    private void checkIndex(int index) {
        if (index < 0) throw new IllegalArgumentException("Illegal index " + index + ", " + serialName + " expects only non-negative indices");
    }
}
