package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for integer resources. The value is an id, not the integer itself.
 */
public final class R$integer {
    public static int svg_scale = 2131492941;

    private R$integer() {}
}
