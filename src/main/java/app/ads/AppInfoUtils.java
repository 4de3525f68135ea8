/*
 * Package lookups through PackageManager: the version code and name of any package, with fallbacks
 * when it is not installed, and whether this app's own build is debuggable.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** 0 when the package is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // The long code carries versionCodeMajor in its upper 32 bits. The int cast keeps the low
        // 32 bits, so major 1 with code 57 comes back as 57.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    /** "" when the package is not installed. */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // A package that is installed but has no versionName also gives "", so "" alone can't tell
        // you whether the package is present.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isReleaseBuild(Context context) {
        // FLAG_DEBUGGABLE is set for debuggable builds. When the flags hold only that bit the mask
        // is nonzero and this returns false; without it the result is true.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks only for the basic package info. A package that is not installed throws
            // NameNotFoundException, which becomes null here.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
