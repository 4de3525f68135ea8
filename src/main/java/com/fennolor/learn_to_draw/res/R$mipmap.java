package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for mipmap resources. The private constructor keeps the class from being
 * instantiated.
 */
public final class R$mipmap {
    public static int ic_launcher = 2131820545;

    private R$mipmap() {}
}
