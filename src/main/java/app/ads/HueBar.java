/*
 * Wraps the colour picker's hue SeekBar. The constructor fixes the range and the listener,
 * setProgress rounds a float position to the bar's int steps, and setColors repaints the track as
 * a gradient.
 */
package app.ads;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * The hue slider of the colour picker over a SeekBar. The bar runs against the hue angle
 * (progress p shows hue max - p), so its colours are laid from right to left.
 */
public class HueBar {
    private final SeekBar seekBar;

    public HueBar(View seekBar, int max, SeekBar.OnSeekBarChangeListener listener) {
        this.seekBar = (SeekBar) seekBar;
        this.seekBar.setMax(max);
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Math.round rounds half up, so 12.5 becomes 13.
     */
    public void setProgress(float progress) {
        seekBar.setProgress(Math.round(progress));
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public int getMax() {
        return seekBar.getMax();
    }

    /**
     * RIGHT_LEFT puts colors[0] at the right end and the last colour at the left.
     */
    public void setColors(int[] colors) {
        seekBar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
    }
}
