/*
 * Singleton helpers that read screen facts from a Context: the status bar height in pixels,
 * whether the screen size class is large or bigger, and whether the orientation is portrait.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;

public final class ScreenInfo {

    public static final ScreenInfo INSTANCE;

    static {

        INSTANCE = new ScreenInfo();

    }

    public final int getStatusBarHeight(Context context) {

        NullChecks.checkParameterNotNull(context, "context");
        int result = 0;
        try {

            // The resource id comes from the platform's internal dimen class by reflection; any
            // exception, such as a missing class or field, is printed and 0 is returned.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            NullChecks.checkNotNull(dimenClass);
            // An instance is created to read the field from, and the value is parsed back from its
            // string form into an int id.
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            NullChecks.checkNotNull(field);
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;

    }

    public final boolean isLargeScreen(Context context) {

        NullChecks.checkParameterNotNull(context, "context");
        // Both large and xlarge screens count.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    public final boolean isPortrait(Context context) {

        NullChecks.checkParameterNotNull(context, "context");

        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    }

}
