/*
 * Checks READ_PHONE_STATE through Context.checkSelfPermission, which needs API 23; any answer
 * other than PERMISSION_GRANTED means false.
 */
package app.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the user has granted the phone-state permission, which counts as consent in China. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
