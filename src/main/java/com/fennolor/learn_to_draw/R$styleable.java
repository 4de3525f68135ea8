package com.fennolor.learn_to_draw;

/**
 * Each *_name index must equal its attribute's position in the matching array. PenView_penName is
 * 1, and PenView[1] is 2130969590, the same value as R$attr.penName.
 */
public final class R$styleable {
    public static int AdvView_hideWhenNoAd = 0;
    public static int ColorSelectorView_colors = 0;
    public static int ColorSelectorView_draw_color = 1;
    public static int ColorSelectorView_linear_grid = 2;
    public static int FitImageView_filter = 0;
    public static int PenView_initColor = 0;
    public static int PenView_penName = 1;
    public static int SquareFrameLayout_autoBias = 0;
    public static int SquareFrameLayout_biasHeight = 1;
    public static int[] AdvView = {2130969220};
    public static int[] ColorSelectorView = {2130968942, 2130969047, 2130969392};
    public static int[] FitImageView = {2130969149};
    public static int[] PenView = {2130969260, 2130969590};
    public static int[] SquareFrameLayout = {2130968688, 2130968747};

    private R$styleable() {
    }
}
