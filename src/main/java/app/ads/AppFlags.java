/*
 * Two process-wide static flags, both false until code sets them.
 */
package app.ads;

public abstract class AppFlags {
    public static boolean initialized = false;
    public static boolean enabled = false;
}
