/*
 * Both public methods delegate to one slide routine with a sign, +1 for forward and -1 for back.
 */
package app.ads;

import android.view.View;

/**
 * Slides a view across its parent to a place: 1 the middle (shown), 2 off to the right, 3 off to
 * the left (then hidden). Going forward, a view comes in from the right; going back, from the left.
 */
public final class ViewSlider {

    private ViewSlider() {
    }

    public static void slideForward(View view, short place, int duration) {
        slide(view, place, 1, duration);
    }

    public static void slideBack(View view, short place, int duration) {
        slide(view, place, -1, duration);
    }

    private static void slide(View view, short place, int direction, int duration) {
        View parent = (View) view.getParent();
        // The slide distance is the parent's width, or the view's own width when it has no parent.
        float width = parent == null ? view.getWidth() : parent.getWidth();
        // Cancelling first stops a running slide, so its end action cannot hide a view that is now
        // being shown.
        view.animate().cancel();
        if (place == 1) {
            // The view starts one width to the right when going forward, or one width to the left
            // when going back, then glides to 0.
            view.setTranslationX(direction * width);
            view.setVisibility(View.VISIBLE);
            view.animate().translationX(0).setDuration(duration).start();
        } else {
            // Any place other than 1 or 2 slides left. The end action hides the view and resets
            // its translation to 0, so the next slide starts from a clean position.
            view.animate().translationX(place == 2 ? width : -width).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setTranslationX(0);
            }).start();
        }
    }
}
