package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for dimension resources. A value is an id and must be resolved to pixels
 * before use.
 */
public final class R$dimen {
    public static int svg_lines_width = 2131166300;

    private R$dimen() {}
}
