/*
 * Two static boolean switches, both false until code sets them.
 */
package app.ads;

public abstract class FeatureFlags {

    public static boolean testMode;
    public static boolean debugEnabled;
}
