package com.fennolor.learn_to_draw;

/**
 * View IDs for findViewById and layout references. A name is unique within this class, but the
 * same name in another R$ class holds a different value: color_pen_1 here is 2131427589, while
 * R$string.color_pen_1 is 2132017285.
 */
public final class R$id {
    public static int ad_replace = 2131427428;
    public static int adcard = 2131427430;
    public static int animator_view = 2131427485;
    public static int appbar = 2131427490;
    public static int banner = 2131427525;
    public static int banner1 = 2131427526;
    public static int colorSpectrum = 2131427587;
    public static int color_checked = 2131427588;
    public static int color_pen_1 = 2131427589;
    public static int color_pen_2 = 2131427590;
    public static int color_pen_3 = 2131427591;
    public static int color_pen_4 = 2131427592;
    public static int color_pen_5 = 2131427593;
    public static int color_pen_6 = 2131427594;
    /**
     * color_picker is also a layout name, with R$layout.color_picker = 2131624001 against
     * 2131427595 here. findViewById with the layout ID returns null.
     */
    public static int color_picker = 2131427595;
    public static int color_selector = 2131427596;
    public static int color_selector_draw = 2131427597;
    public static int color_thumb = 2131427598;
    public static int color_view = 2131427599;
    public static int colorful_view = 2131427600;
    public static int confirm = 2131427603;
    public static int currentColor = 2131427618;
    public static int custom_ad_dialog_view = 2131427622;
    public static int dialog_edit = 2131427641;
    public static int dialog_inside = 2131427642;
    public static int dialog_negative = 2131427643;
    public static int dialog_new = 2131427644;
    public static int dialog_positive = 2131427645;
    public static int dialog_save = 2131427646;
    public static int dialog_share = 2131427647;
    public static int draw_pen_1 = 2131427663;
    public static int draw_pen_2 = 2131427664;
    public static int drawer = 2131427665;
    public static int drawer_layout = 2131427666;
    public static int gradient = 2131427859;
    public static int hand = 2131427865;
    public static int home_coloring = 2131427874;
    public static int home_learn = 2131427875;
    public static int home_work = 2131427876;
    public static int hue = 2131427879;
    public static int imageloader_uri = 2131427933;
    public static int img = 2131427934;
    public static int lock = 2131427968;
    public static int magic_car = 2131427970;
    public static int magic_flower = 2131427971;
    public static int magic_heart = 2131427972;
    public static int magic_ice_cream = 2131427973;
    public static int magic_pen_view = 2131427974;
    public static int magic_star = 2131427975;
    public static int main_content = 2131427977;
    public static int mask = 2131427979;
    /**
     * The menu_* IDs identify menu items. Compare them with MenuItem.getItemId using if/else,
     * because these non-final fields cannot be switch case labels.
     */
    public static int menu_adcard = 2131428195;
    public static int menu_feedback = 2131428196;
    public static int menu_home = 2131428197;
    public static int menu_policy = 2131428198;
    public static int menu_rate = 2131428199;
    public static int menu_redo = 2131428200;
    public static int menu_reset = 2131428201;
    public static int menu_save = 2131428202;
    public static int menu_shop = 2131428203;
    public static int menu_terms = 2131428204;
    public static int menu_undo = 2131428205;
    public static int more_delete = 2131428217;
    public static int more_new = 2131428218;
    public static int more_save = 2131428219;
    public static int more_share = 2131428220;
    public static int msg = 2131428229;
    public static int native_ad_image = 2131428255;
    public static int nextstep = 2131428271;
    public static int no_work_view = 2131428274;
    public static int pager = 2131428309;
    public static int painting_view = 2131428310;
    public static int pen_linear = 2131428320;
    public static int prevColor = 2131428355;
    public static int preview = 2131428356;
    public static int purchase_all_button = 2131428364;
    public static int purchase_img = 2131428365;
    public static int purchase_img_button = 2131428366;
    public static int purchase_img_text = 2131428367;
    public static int purchase_view = 2131428368;
    public static int recycle_view = 2131428374;
    public static int root = 2131428388;
    public static int save = 2131428393;
    public static int seek_bar = 2131428415;
    public static int selected_icon = 2131428420;
    public static int share_fb = 2131428422;
    public static int share_google = 2131428423;
    public static int share_ins = 2131428424;
    public static int share_more = 2131428425;
    public static int share_twi = 2131428426;
    public static int skip_to_end = 2131428439;
    public static int tabs = 2131428478;
    public static int title = 2131428516;
    public static int tocolor = 2131428519;
    public static int tool_bar = 2131428521;
    public static int tools = 2131428522;
    public static int web_view = 2131428569;
    public static int work_more = 2131428576;

    private R$id() {
    }
}
