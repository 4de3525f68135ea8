package com.fennolor.learn_to_draw;

/**
 * String resource IDs. The text, including keys and account values under these names, lives in the
 * resources and is fetched with getString. It does not appear in this class.
 */
public final class R$string {
    public static int already_owned = 2132017239;
    public static int buy = 2132017264;
    public static int buy_fail = 2132017265;
    public static int cancel = 2132017276;
    public static int click_2nd_times = 2132017281;
    public static int close_drawer = 2132017283;
    public static int color = 2132017284;
    /**
     * color_pen_1 to color_pen_6 and draw_pen_1/draw_pen_2 reuse R$id names with different values.
     * Pass these to getString, never to findViewById.
     */
    public static int color_pen_1 = 2132017285;
    public static int color_pen_2 = 2132017286;
    public static int color_pen_3 = 2132017287;
    public static int color_pen_4 = 2132017288;
    public static int color_pen_5 = 2132017289;
    public static int color_pen_6 = 2132017290;
    public static int color_upper = 2132017291;
    /**
     * continue_ ends in an underscore because continue is a Java keyword and cannot be a field
     * name.
     */
    public static int continue_ = 2132017312;
    public static int default_web_client_id = 2132017318;
    public static int delete = 2132017320;
    public static int delete_failed = 2132017321;
    public static int detail = 2132017322;
    public static int draw_pen_1 = 2132017323;
    public static int draw_pen_2 = 2132017324;
    public static int evaluate_app = 2132017345;
    public static int exit_confirm = 2132017409;
    public static int facebook_not_install = 2132017471;
    public static int fail_init_buy = 2132017472;
    public static int fail_save = 2132017473;
    public static int feedback = 2132017477;
    public static int feedback_email = 2132017481;
    public static int free_play = 2132017513;
    /**
     * gcm_defaultSenderId, google_app_id and the entries after it are ordinary string IDs.
     * Changing a number here does not change the configured value.
     */
    public static int gcm_defaultSenderId = 2132017514;
    public static int go_coloring = 2132017515;
    public static int google_api_key = 2132017516;
    public static int google_app_id = 2132017517;
    public static int google_crash_reporting_api_key = 2132017518;
    public static int google_not_install = 2132017519;
    public static int google_storage_bucket = 2132017520;
    public static int ins_not_install = 2132017534;
    public static int is_save_draw = 2132017535;
    public static int learn = 2132017537;
    public static int learn_upper = 2132017539;
    public static int like = 2132017540;
    public static int loading = 2132017541;
    public static int menu_feedback = 2132017632;
    public static int menu_rate = 2132017633;
    public static int menu_reset_color = 2132017634;
    public static int more_game = 2132017635;
    public static int my_work = 2132017699;
    public static int my_work_upper = 2132017700;
    public static int new_work = 2132017704;
    public static int next_step = 2132017705;
    public static int no_ads = 2132017706;
    public static int not_installed_mailbox = 2132017707;
    public static int not_save = 2132017708;
    public static int nothing_here = 2132017710;
    public static int open_drawer = 2132017722;
    public static int pic_no_ad = 2132017733;
    public static int play_store_not_installed = 2132017734;
    public static int policy_title = 2132017736;
    public static int project_id = 2132017738;
    public static int remove_confirm = 2132017740;
    public static int renew = 2132017741;
    public static int reset = 2132017742;
    public static int reset_color_msg = 2132017743;
    public static int reset_color_title = 2132017744;
    public static int save = 2132017752;
    public static int save_confirm = 2132017753;
    public static int save_to_album = 2132017754;
    public static int saving = 2132017755;
    /**
     * The sdkX_ entries and sdkx_plugin_version differ by the case of one letter. Java names are
     * case-sensitive, so each must be spelled exactly.
     */
    public static int sdkX_account = 2132017756;
    public static int sdkX_adjustId = 2132017758;
    public static int sdkX_admobId = 2132017759;
    public static int sdkX_easId = 2132017770;
    public static int sdkX_ixtafen_app_id = 2132017771;
    public static int sdkX_ixtafen_app_secret = 2132017772;
    public static int sdkX_facebookId = 2132017773;
    public static int sdkX_facebookToken = 2132017774;
    public static int sdkX_interstitialId = 2132017777;
    public static int sdkX_max_cmp = 2132017778;
    public static int sdkX_policy_url = 2132017784;
    public static int sdkX_splashId = 2132017788;
    public static int sdkX_terms_url = 2132017790;
    public static int sdkX_umengId = 2132017791;
    public static int sdkX_videoId = 2132017794;
    public static int sdkx_plugin_version = 2132017795;
    public static int share = 2132017800;
    public static int share_msg = 2132017801;
    public static int share_preview = 2132017802;
    public static int share_work = 2132017803;
    public static int start_draw = 2132017808;
    public static int success_save = 2132017810;
    public static int sure = 2132017812;
    public static int term_title = 2132017816;
    public static int tip_ok = 2132017817;
    public static int twi_not_install = 2132017941;
    public static int unlock_all = 2132017944;
    public static int unlock_image = 2132017945;
    public static int unlock_success = 2132017946;

    private R$string() {
    }
}
