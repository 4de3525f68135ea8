/*
 * Fixes the codes PermissionsUtil returns for the storage permission. 0 means it may be used, 1
 * means a request was just made, and 2 means it was refused or a rationale is due.
 * parseRequestResult gives -1 for any other request code. On the default SDK the check answers 0
 * without requesting anything. With SDK_INT forced to 28, the answer follows the grant, the
 * rationale flag and the request.
 */
package com.ixtafen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The storage permission codes the save buttons act on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void resultCodes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 0 on the default SDK, and the null below shows no request was made.
        assertEquals(0, PermissionsUtil.checkStoragePermission(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        int rc = PermissionsUtil.REQUEST_STORAGE;
        assertEquals(0, PermissionsUtil.parseRequestResult(rc, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(2, PermissionsUtil.parseRequestResult(rc, new int[]{PackageManager.PERMISSION_DENIED}));
        // An empty grant array, as an interrupted request gives, counts as refused: 2.
        assertEquals(2, PermissionsUtil.parseRequestResult(rc, new int[0]));
        // A request code other than REQUEST_STORAGE answers -1, even when granted.
        assertEquals(-1, PermissionsUtil.parseRequestResult(rc + 1, new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void beforeAndroid10TheSaveAsks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is set by reflection and put back in finally;
        // otherwise later tests would run as SDK 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            shadowOf(activity.getApplication()).denyPermissions(STORAGE);
            // Denied with no rationale due: the check asks for the permission under
            // REQUEST_STORAGE and returns 1.
            assertEquals(1, PermissionsUtil.checkStoragePermission(activity));
            assertEquals(PermissionsUtil.REQUEST_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
            // Still denied, but with a rationale now due: 2, the same code as a refusal.
            assertEquals(2, PermissionsUtil.checkStoragePermission(activity));
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
            // Once granted, 0 again.
            assertEquals(0, PermissionsUtil.checkStoragePermission(activity));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
