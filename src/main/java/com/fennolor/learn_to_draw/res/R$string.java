package com.fennolor.learn_to_draw.res;

/**
 * Holds integer ids for string resources. Each field holds an id, not the string text, so reading
 * a value requires resolving it through the resources.
 */
public final class R$string {
    public static int adjust_billing = 2132017181;
    public static int adjust_interstitial = 2132017182;
    public static int adjust_token = 2132017183;
    public static int admob_id = 2132017184;
    public static int app_key = 2132017241;
    public static int app_module_name = 2132017242;
    public static int authorities = 2132017257;
    public static int facebook_app_id = 2132017470;
    public static int max_banner_unit_id = 2132017586;
    public static int max_interstitial_unit_id = 2132017587;
    public static int max_video_unit_id = 2132017588;
    public static int public_key = 2132017739;
    public static int umeng_app_key = 2132017942;
    public static int umeng_message_secret = 2132017943;

    private R$string() {}
}
