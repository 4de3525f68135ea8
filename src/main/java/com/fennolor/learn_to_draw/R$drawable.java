package com.fennolor.learn_to_draw;

/**
 * Drawable resource IDs, loaded with ContextCompat.getDrawable. IDs skip values between some
 * neighbours: btn_adcard is 2131230990 but bucket is 2131230999. Never derive one ID from another
 * by arithmetic.
 */
public final class R$drawable {
    public static int ad_tag_bg = 2131230849;
    public static int board_line = 2131230987;
    public static int bottom = 2131230988;
    public static int brush_pencil = 2131230989;
    public static int btn_adcard = 2131230990;
    public static int bucket = 2131230999;
    /**
     * Several tools have separate _top, _color and _bottom entries, for example bucket, crayon,
     * marker and pencil. Each part is its own resource with its own ID.
     */
    public static int bucket_bottom = 2131231000;
    public static int bucket_color = 2131231001;
    public static int bucket_top = 2131231002;
    public static int circle_gray = 2131231004;
    public static int circle_point = 2131231005;
    public static int color_bottom = 2131231009;
    public static int color_color = 2131231010;
    public static int color_picker_advanced_select_handle = 2131231011;
    public static int color_top = 2131231012;
    public static int crayon = 2131231032;
    public static int crayon_bottom = 2131231033;
    public static int crayon_color = 2131231034;
    public static int crayon_top = 2131231035;
    public static int eraser = 2131231041;
    public static int fluorescence_bottom = 2131231174;
    public static int fluorescence_color = 2131231175;
    public static int fluorescence_top = 2131231176;
    public static int hightlighter_draw = 2131231179;
    public static int ic_arrow = 2131231211;
    public static int ic_bicycle_1 = 2131231215;
    public static int ic_bicycle_2 = 2131231216;
    public static int ic_car_1 = 2131231223;
    public static int ic_car_2 = 2131231224;
    public static int ic_car_3 = 2131231225;
    public static int ic_car_4 = 2131231226;
    /**
     * Each *_draw icon has a matching *_draw_click entry with the next ID. They are two resources,
     * not one resource with states.
     */
    public static int ic_car_draw = 2131231227;
    public static int ic_car_draw_click = 2131231228;
    public static int ic_colorchoic = 2131231234;
    public static int ic_colors = 2131231237;
    public static int ic_flower_1 = 2131231243;
    /**
     * IDs follow the string order of the names, so ic_flower_1 + 1 = 2131231244 is ic_flower_10,
     * not ic_flower_2 (2131231245). Reference each icon by its own field.
     */
    public static int ic_flower_10 = 2131231244;
    public static int ic_flower_2 = 2131231245;
    public static int ic_flower_3 = 2131231246;
    public static int ic_flower_4 = 2131231247;
    public static int ic_flower_5 = 2131231248;
    public static int ic_flower_6 = 2131231249;
    public static int ic_flower_7 = 2131231250;
    public static int ic_flower_8 = 2131231251;
    public static int ic_flower_9 = 2131231252;
    public static int ic_flower_draw = 2131231253;
    public static int ic_flower_draw_click = 2131231254;
    public static int ic_hand = 2131231256;
    public static int ic_heart_1 = 2131231257;
    public static int ic_heart_2 = 2131231258;
    public static int ic_heart_3 = 2131231259;
    public static int ic_heart_draw = 2131231260;
    public static int ic_heart_draw_click = 2131231261;
    public static int ic_helicopter_1 = 2131231262;
    public static int ic_helicopter_2 = 2131231263;
    public static int ic_icecream_1 = 2131231267;
    public static int ic_icecream_2 = 2131231268;
    public static int ic_icecream_3 = 2131231269;
    public static int ic_icecream_4 = 2131231270;
    public static int ic_icecream_5 = 2131231271;
    public static int ic_icecream_draw = 2131231272;
    public static int ic_icecream_draw_click = 2131231273;
    /**
     * ic_moregame_black and ic_moregame_whilt are separate entries, and ic_moregame_whilt must be
     * referenced with exactly that spelling.
     */
    public static int ic_moregame_black = 2131231284;
    public static int ic_moregame_whilt = 2131231285;
    public static int ic_ok_selector = 2131231293;
    public static int ic_policy = 2131231295;
    public static int ic_redo_selector = 2131231299;
    public static int ic_star_1 = 2131231314;
    public static int ic_star_2 = 2131231315;
    public static int ic_star_3 = 2131231316;
    public static int ic_star_draw = 2131231317;
    public static int ic_star_draw_click = 2131231318;
    public static int ic_terms = 2131231319;
    public static int ic_undo_selector = 2131231322;
    public static int labi = 2131231337;
    public static int magicpen = 2131231349;
    public static int magicpen_bottom = 2131231350;
    public static int magicpen_color = 2131231351;
    public static int magicpen_top = 2131231352;
    public static int maobi = 2131231353;
    public static int marker = 2131231354;
    public static int marker_bottom = 2131231355;
    public static int marker_color = 2131231356;
    public static int marker_top = 2131231357;
    public static int pencil = 2131231589;
    public static int pencil_bottom = 2131231590;
    public static int pencil_color = 2131231591;
    public static int pencil_draw = 2131231592;
    public static int pencil_top = 2131231593;
    public static int pic_moregame_fram = 2131231594;
    public static int ripple_card = 2131231613;
    public static int ripple_home = 2131231614;
    public static int ripple_more_bg = 2131231615;
    public static int ripple_next_step_bg = 2131231616;
    public static int ripple_white_circle = 2131231617;
    public static int round_ad_bg = 2131231618;
    public static int round_rect_bg = 2131231619;
    public static int round_rect_solid = 2131231620;
    public static int round_rect_stroke = 2131231621;
    public static int shadow_of_bottom = 2131231624;
    public static int toast_bg = 2131231629;

    private R$drawable() {
    }
}
