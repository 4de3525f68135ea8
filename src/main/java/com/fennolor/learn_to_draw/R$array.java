package com.fennolor.learn_to_draw;

/**
 * Array resource IDs, not arrays. Read the values through Resources at runtime.
 */
public final class R$array {
    public static int colors1 = 2130903042;
    public static int colors2 = 2130903043;

    private R$array() {
    }
}
