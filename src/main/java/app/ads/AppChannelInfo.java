/*
 * Holds one shared instance whose channel field is filled by setChannel, plus a static helper that
 * reads the app's version name from the package manager. setChannel asks ChannelProvider first and
 * uses ReflectionUtils.getGoogleAdId as the fallback. The result of the last assignment stays in
 * channel.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppChannelInfo {
    public static AppChannelInfo instance = new AppChannelInfo();
    public String channel;

    public static AppChannelInfo getInstance() {
        return instance;
    }

    /**
     * Returns an empty string if the lookup throws, for example when the package is not found. A
     * null versionName is returned as it is.
     */
    public static String getVersionName(Context context) {
        String version = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return version;
    }

    public String setChannel(Context context) {
        // Up to three attempts, each trying the provider first and then the fallback
        for (int i = 0; i < 3; i++) {
            try {
                try {
                    if ((this.channel = ChannelProvider.getInstance(context).getChannel()) != null) {
                        break;
                    }
                } catch (Exception ignored) {
                }

                if ((this.channel = ReflectionUtils.getGoogleAdId(context)) != null) {
                    break;
                }
            } catch (Exception ignored) {
            }
        }

        // This is null when every attempt returned null or threw. A call that throws leaves
        // channel holding whatever the previous assignment stored.
        return this.channel;
    }

}
