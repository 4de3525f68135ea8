// Stand-in for the old Android support library's MultiDex (not served by Maven Central): the JVM
// host loads every class from one class path, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
