package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for color resources. Each value is a resource id, not an ARGB color, so it
 * must be resolved through the resources before drawing.
 */
public final class R$color {
    public static int button_text_color = 2131099738;
    public static int colorAccent = 2131099747;
    public static int colorPrimary = 2131099748;
    public static int colorPrimaryDark = 2131099749;
    public static int color_pen_1 = 2131099750;
    public static int color_pen_2 = 2131099751;
    public static int color_pen_3 = 2131099752;
    public static int color_pen_4 = 2131099753;
    public static int color_pen_5 = 2131099754;
    public static int color_pen_6 = 2131099755;
    public static int color_primary = 2131099756;
    public static int color_primary_80 = 2131099757;
    public static int draw_pen_1 = 2131099813;
    public static int draw_pen_2 = 2131099814;

    private R$color() {}
}
