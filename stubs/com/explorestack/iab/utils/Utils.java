// Stand-in for the Explorestack IAB (MRAID) library used by BidMachine: openBrowser starts a view intent for the url, then runs the
// completion.
package com.explorestack.iab.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Utils {
    private Utils() {
    }

    public static void openBrowser(Context context, String url, Runnable onComplete) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        onComplete.run();
    }
}
