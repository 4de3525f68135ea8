package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for drawable resources. The numbers are resource ids, not bitmaps. They are
 * resolved through the app resources when an image is needed. The private constructor keeps the
 * class from being instantiated.
 */
public final class R$drawable {
    public static int ic_ad = 2131231209;
    public static int ic_add_icon = 2131231210;
    public static int ic_arrow_forward_black = 2131231214;
    public static int ic_clear_black = 2131231229;
    public static int ic_color_1 = 2131231232;
    public static int ic_color_2 = 2131231233;
    public static int ic_coloring_icon = 2131231235;
    public static int ic_coloring_icon_2 = 2131231236;
    public static int ic_continue_icon_copy = 2131231238;
    public static int ic_delete_icon = 2131231239;
    public static int ic_evaluation = 2131231240;
    public static int ic_fast_forward_icon = 2131231241;
    public static int ic_feedback_icon = 2131231242;
    public static int ic_google = 2131231255;
    public static int ic_home_bg = 2131231264;
    public static int ic_home_black = 2131231265;
    public static int ic_ins = 2131231274;
    public static int ic_learn_to_draw_icon = 2131231276;
    public static int ic_loading_car = 2131231277;
    public static int ic_loading_tree = 2131231278;
    public static int ic_lock_icon = 2131231279;
    public static int ic_more_icon = 2131231283;
    public static int ic_no_work = 2131231290;
    public static int ic_ok = 2131231291;
    public static int ic_ok_not_available = 2131231292;
    public static int ic_person_icon = 2131231294;
    public static int ic_rate_icon = 2131231296;
    public static int ic_redo = 2131231297;
    public static int ic_redo_not_available = 2131231298;
    public static int ic_reset_color_icon = 2131231300;
    public static int ic_right_circle = 2131231301;
    public static int ic_save_icon = 2131231302;
    public static int ic_sd_card = 2131231303;
    public static int ic_share_facebook = 2131231305;
    public static int ic_share_google = 2131231306;
    public static int ic_share_icon = 2131231307;
    public static int ic_share_ins = 2131231308;
    public static int ic_share_more = 2131231309;
    public static int ic_share_twitter = 2131231310;
    public static int ic_shop_icon = 2131231311;
    public static int ic_shop_no_ad = 2131231312;
    public static int ic_sidebar_icon = 2131231313;
    public static int ic_undo = 2131231320;
    public static int ic_undo_not_available = 2131231321;
    public static int ic_unlock_picture = 2131231323;
    public static int ic_unlock_picture_2 = 2131231324;
    public static int my_work = 2131231563;
    public static int splash_title = 2131231625;
    public static int title = 2131231628;

    private R$drawable() {}
}
