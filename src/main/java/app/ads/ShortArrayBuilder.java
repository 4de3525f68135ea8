/*
 * Grows its buffer by doubling, to at least 10 slots, and build copies out only the filled part.
 */
package app.ads;

import java.util.Arrays;

/** Builds a short[] starting with the given elements. */
public final class ShortArrayBuilder extends PrimitiveArrayBuilder {
    private short[] buffer;
    private int position;

    public ShortArrayBuilder(short[] content) {
        buffer = content;
        // position starts at the end of content, so the first append copies the array and the
        // caller's array is never written.
        position = content.length;
    }

    public void append(short value) {
        // Starting from an empty array the sizes go 0, 10, 20, 40; from 3 elements they go 3, 10,
        // 20.
        if (position == buffer.length) buffer = Arrays.copyOf(buffer, Math.max(10, position * 2));
        buffer[position++] = value;
    }

    @Override
    public short[] build() {
        return Arrays.copyOf(buffer, position);
    }
}
