/*
 * Small helpers for numbers and bitmaps.
 */
package app.ads;

import android.graphics.Bitmap;

public final class Utils {

    private Utils() {
    }

    /** Maps value linearly from [inMin, inMax] onto [outMin, outMax]. */
    public static double mapRange(double value, double inMin, double inMax, double outMin, double outMax) {
        // Example: 5 in [0, 10] mapped onto [100, 200] gives 100 + 5 * 100 / 10 = 150. Values
        // outside the input range extrapolate past the output range.
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    public static int clamp(int value, int min, int max) {
        // If min exceeds max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
