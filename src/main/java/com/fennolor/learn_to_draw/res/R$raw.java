package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for raw resources. The private constructor keeps the class from being
 * instantiated.
 */
public final class R$raw {
    public static int resourse = 2131951636;

    private R$raw() {}
}
