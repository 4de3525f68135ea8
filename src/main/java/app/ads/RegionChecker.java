/*
 * A static switch that callers set directly through the public field; both query methods only
 * return it.
 */
package app.ads;

/** Whether the region rule for privacy applies; off unless switched on. */
public final class RegionChecker {
    /**
     * Static, so one value is shared by all callers for the life of the process.
     */
    public static boolean enabled;

    private RegionChecker() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** The name the service config's debug switches use for the same rule. */
    public static boolean isAllowed() {
        return isEnabled();
    }
}
