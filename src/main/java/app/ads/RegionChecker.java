package app.ads;

/** Whether the region rule for privacy applies; off unless switched on. */
public final class RegionChecker {
    public static boolean enabled;

    private RegionChecker() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
