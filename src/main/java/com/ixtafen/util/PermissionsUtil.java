/*
 * Two-step helper around WRITE_EXTERNAL_STORAGE. checkStoragePermission either decides at once or
 * starts a request, and the activity then passes the answer from onRequestPermissionsResult to
 * parseRequestResult, which matches it through REQUEST_STORAGE.
 */
package com.ixtafen.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that saving to the gallery needs before Android 10 (from 10 on the
 * media store takes the picture without it).
 */
public final class PermissionsUtil {
    public static final int REQUEST_STORAGE = 0x5A;

    private PermissionsUtil() {
    }

    /** 0: granted, save now; 1: asked, the answer comes to onRequestPermissionsResult; 2: refused before. */
    public static int checkStoragePermission(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From API 29 on, the granted branch is taken without checking the permission at all.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        // A rationale flag means the user declined before, so no new request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return 2;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        return 1;
    }

    /** 0: granted; 2: refused; -1: the answer to another request. */
    public static int parseRequestResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return -1;
        }
        // An empty result array counts as refused, and only index 0 is read because exactly one
        // permission is requested.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 0 : 2;
    }
}
