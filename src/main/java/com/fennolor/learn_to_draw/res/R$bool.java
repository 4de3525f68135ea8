package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for boolean resources. The private constructor keeps the class from being
 * instantiated.
 */
public final class R$bool {
    public static int tab_fixed_scrollable = 2131034122;

    private R$bool() {}
}
