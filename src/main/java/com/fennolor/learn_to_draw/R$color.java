package com.fennolor.learn_to_draw;

/**
 * Color resource IDs, not color values. Resolve each through Resources or ContextCompat.getColor
 * before painting with it.
 */
public final class R$color {
    public static int black = 2131099721;
    public static int black48 = 2131099722;
    public static int black55 = 2131099723;
    public static int blue = 2131099725;
    public static int canvas_bg_color = 2131099741;
    public static int canvas_color = 2131099742;
    public static int dialog_text_color = 2131099807;
    public static int divider_color = 2131099812;
    public static int gold = 2131099835;
    public static int gray = 2131099836;
    public static int green = 2131099837;
    public static int normal_black = 2131100588;
    public static int normal_grey = 2131100589;
    public static int null_color = 2131100593;
    public static int orange = 2131100594;
    public static int pink = 2131100595;
    public static int purple = 2131100611;
    public static int red = 2131100612;
    /**
     * red and red63 are separate entries with separate IDs, and the same holds for black, black48
     * and black55.
     */
    public static int red63 = 2131100613;
    public static int svg_color = 2131100620;
    public static int svg_line_color = 2131100621;
    public static int white = 2131100645;
    public static int white20 = 2131100646;
    public static int white40 = 2131100647;
    public static int yellow = 2131100648;

    private R$color() {
    }
}
