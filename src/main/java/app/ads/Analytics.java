package app.ads;

/**
 * AnalyticsEvents with the labels the screens set for their events.
 */
public final class Analytics extends AnalyticsEvents {
    public static String eventLabel, pageTitle, tabName, modeName, groupName;
    public static int eventCode, itemIndex;
}
