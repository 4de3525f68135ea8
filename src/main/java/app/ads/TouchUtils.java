/*
 * Hit-tests a touch against the on-screen rectangle of a view, using the event's raw screen
 * coordinates.
 */
package app.ads;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class TouchUtils {

    private TouchUtils() {
    }

    /** Whether the touch falls on the view, in screen coordinates; false without a view. */
    public static boolean isInside(View view, MotionEvent event) {
        if (view == null) return false;
        Rect rect = new Rect();
        // Only the visible part counts, so a view that is clipped or off screen gives a smaller or
        // empty rectangle and touches there return false.
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
