/*
 * Shares one PNG file. The file is turned into a content URI through FileProvider and put in an
 * ACTION_SEND intent with read permission granted. The intent goes either to the app package that
 * the tapped button maps to, or through the system chooser. If the mapped app is not installed,
 * the user gets a short toast instead.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fennolor.learn_to_draw.R;

import java.io.File;

/** Sends the picture to the app a share button names, or to any app that takes pictures. */
public final class ShareHandler {

    private ShareHandler() {
    }

    public static void share(int viewId, Activity activity, String path) {
        String pkg = null;
        int notInstalled = 0;
        // Any other view id leaves pkg null, which sends the intent through the chooser.
        if (viewId == R.id.share_fb) {
            pkg = "com.facebook.katana";
            notInstalled = R.string.facebook_not_install;
        } else if (viewId == R.id.share_google) {
            pkg = "com.google.android.apps.plus";
            notInstalled = R.string.google_not_install;
        } else if (viewId == R.id.share_ins) {
            pkg = "com.instagram.android";
            notInstalled = R.string.ins_not_install;
        } else if (viewId == R.id.share_twi) {
            pkg = "com.twitter.android";
            notInstalled = R.string.twi_not_install;
        }
        // The authority comes from a string resource and must match a provider declared in the
        // manifest, and the file must lie under a path that provider exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(com.fennolor.learn_to_draw.res.R.string.authorities), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (pkg == null) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
            return;
        }
        intent.setPackage(pkg);
        // resolveActivity returns null when no installed activity of that package accepts the
        // intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
