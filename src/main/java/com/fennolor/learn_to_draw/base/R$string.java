package com.fennolor.learn_to_draw.base;

public final class R$string {
    private R$string() {}

    /**
     * These are resource ids and must match the generated resource table.
     */
    public static int app_module_name = 2132017242;
    public static int max_banner_unit_id = 2132017586;
    public static int max_interstitial_unit_id = 2132017587;
    public static int max_video_unit_id = 2132017588;
}
