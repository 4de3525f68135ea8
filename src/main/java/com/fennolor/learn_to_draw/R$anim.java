package com.fennolor.learn_to_draw;

/**
 * Animation resource IDs. The fields are public but not final, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
public final class R$anim {
    public static int popup_enter = 2130772027;
    public static int popup_exit = 2130772028;
    public static int start_to_main_enter = 2130772029;
    public static int start_to_main_exit = 2130772030;
    public static int toolbar_in = 2130772031;
    public static int toolbar_out = 2130772032;

    private R$anim() {
    }
}
