/*
 * Plain static fields with no locking and no persistence of their own. Each starts at the Java
 * default (false, 0 or null), except adIntervalSeconds, which getAdIntervalSeconds reads.
 */
package app.ads;

/**
 * Process-wide app state. Values that live across runs are loaded from and written to
 * PrefsHelper2 by the screens, under the pref key named beside each field.
 */
public final class AppState {

    /** Ads are off (the "vip" product is owned). Pref "noAD". */
    public static boolean noAd;
    /** When the last interstitial closed, in ms. */
    public static long lastInterstitialClosedAt;
    /** A screen was restored after process death and relaunched the splash. */
    public static boolean restarted;
    /** How often the rate prompt has shown. Pref "ShowRateDialogCount". */
    public static int showRateDialogCount;
    /** Stars the user gave in the rate dialog, 0 when never rated. Pref "rateStarCount". */
    public static int rateStarCount;
    /** Days the app has been used on. Pref "allDay". */
    public static int allDay;
    /** Pref "allTime". */
    public static int allTime;
    /** Artworks saved. Pref "saveCount". */
    public static int saveCount;
    /** Pref "firstLogOnDay". */
    public static long firstLogOnDay;
    /** The consent flow has run once. Pref "isFirstShowCmp". */
    public static boolean cmpShown;
    /**
     * Fields without a pref start over at false, 0 or null in every new process, because only the
     * screens save and reload the pref-backed fields.
     */
    public static boolean splashFinished;
    public static boolean splashShown;
    public static boolean splashAdEnabled;
    public static boolean skipFirstResumeAd;
    public static boolean showAdOnSave;
    public static boolean interstitialDisabled;
    public static boolean isLocked;
    public static boolean adsUnavailable;
    public static long firstOpenTime;
    /** Pref "family_ctrl". */
    public static boolean familyControl;
    public static String versionName;
    /** When this version first ran, in ms. Pref "last_up_time". */
    public static long lastUpTime;
    public static int firstVersion;
    public static int currentVersion;

    /** Seconds that must pass after an interstitial closed before the next one shows. */
    public static int adIntervalSeconds = 30;

    private AppState() {
    }

    /**
     * Returns the live field, so a change shows up at once. With the default of 30, and close
     * times kept in ms, the required gap is 30000 ms.
     */
    public static int getAdIntervalSeconds() {
        return adIntervalSeconds;
    }
}
