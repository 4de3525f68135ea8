package com.fennolor.learn_to_draw;

/**
 * Style and theme IDs. setTheme must run before setContentView for the theme to apply to the
 * inflated views.
 */
public final class R$style {
    public static int AppTheme = 2132082733;
    public static int Dialog = 2132083014;
    public static int Dialog_Fullscreen = 2132083015;
    public static int ToolbarTheme = 2132083570;
    public static int left_menu_item = 2132084000;
    public static int noAnimation = 2132084009;
    public static int popwin_anim_style = 2132084012;
    public static int tabLayout_style = 2132084013;
    public static int translucent_theme = 2132084016;

    private R$style() {
    }
}
