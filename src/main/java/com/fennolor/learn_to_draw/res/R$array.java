package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for array resources. The private constructor keeps the class from being
 * instantiated.
 */
public final class R$array {
    public static int list_name = 2130903045;

    private R$array() {}
}
