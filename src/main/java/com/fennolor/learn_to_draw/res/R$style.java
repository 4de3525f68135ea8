package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for style resources. The private constructor keeps the class from being
 * instantiated.
 */
public final class R$style {
    public static int DrawerArrowStyle = 2132083016;
    public static int toolbar_style = 2132084015;

    private R$style() {}
}
