/*
 * Combines a hue bar and a saturation/value spectrum into one colour picker, with swatches for the
 * previous and current colour. The picker keeps hue, saturation and value in hsv. setCurrentColor
 * and setPrevColor load hsv from an ARGB int, syncHueFromHsv moves the hue bar to match, and
 * updateColorPreview redraws the spectrum and tints the thumb. A user drag on the hue bar rewrites
 * hsv[0] and runs the same redraw. The spectrum reports the colour under its touch point back
 * through onColorChanged, which stores it and forwards it to the outside listener.
 */
package com.fennolor.learn_to_draw.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fennolor.learn_to_draw.R;

import app.ads.ColorListener;
import app.ads.HueBar;
import app.ads.Utils;

import java.util.Arrays;

/**
 * Serves as the spectrum view's colour listener; of the seek-bar callbacks, only onProgressChanged
 * does any work.
 */
public class ColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener, ColorListener {

    public HueBar hueBar;
    public int color;
    public ColorSpectrumView spectrumView;
    /**
     * Hue in degrees plus saturation and value in 0..1; setColor on the spectrum copies it, so
     * later writes here need another setColor to show.
     */
    public final float[] hsv = new float[3];
    /**
     * Scratch array reused by updateColorPreview so tinting the thumb allocates nothing.
     */
    public final float[] tmpHsv = new float[3];
    public ImageView thumbView;
    public View prevColorView;
    /**
     * Set on the first focus gain so onWindowFocusChanged places the thumb only once.
     */
    public boolean laidOut;
    public ColorListener listener;
    public View currentColorView;
    /**
     * Colour set from code or built from a hue drag; getColor returns color, not this field.
     */
    public int currentColor;

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorPicker(Context context) {
        super(context);
        initViews();
    }

    /**
     * Receives the pixel colour the spectrum read under its touch point, shows it in the current
     * swatch and passes it on when a listener is set.
     */
    @Override
    public void onColorChanged(int color) {
        this.color = color;
        currentColorView.setBackgroundColor(color);
        if (listener != null) listener.onColorChanged(color);
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.color_picker, this);
        spectrumView = findViewById(R.id.colorSpectrum);
        // The hue bar wraps the R.id.hue view and is created with 360 and this picker as its
        // callback target.
        hueBar = new HueBar(findViewById(R.id.hue), 360, this);
        prevColorView = findViewById(R.id.prevColor);
        currentColorView = findViewById(R.id.currentColor);
        thumbView = findViewById(R.id.color_thumb);
        // Routes spectrum picks back through onColorChanged.
        spectrumView.setOnColorChangeListener(this);
    }

    /**
     * Brings the hue bar in line with hsv[0], then refreshes the bar gradient and preview; with a
     * maximum of 360, hue 90 gives progress 270 and hue 0 gives 360 % 360 = 0.
     */
    public final void syncHueFromHsv() {
        int sat = Math.round(hsv[1] * 100);
        sat = Math.max(Math.min(sat, 100), 0);
        int val = Math.round(hsv[2] * 100);
        val = Math.max(Math.min(val, 100), 0);

        // the hue bar runs in the opposite direction of the hue angle
        hueBar.setProgress((hueBar.getMax() - hsv[0]) % hueBar.getMax());

        updateHueColors();

        updateColorPreview();
    }

    /**
     * Pushes hsv into the spectrum, which repaints and may report a picked colour. It then tints
     * the thumb with the pure hue, so hsv {200, 0.3, 0.4} tints it with {200, 1, 1}.
     */
    public final void updateColorPreview() {
        spectrumView.setColor(hsv);
        Arrays.fill(tmpHsv, 1f);
        tmpHsv[0] = hsv[0];
        thumbView.setColorFilter(Color.HSVToColor(tmpHsv));
    }

    public static void updateThumbAfterLayout(ColorPicker a) {
        a.updateThumbPosition();
    }

    /**
     * Places the thumb from the hue bar's progress; the target range ends at getWidth() -
     * thumbWidth, the largest offset at which the whole thumb still fits.
     */
    public final void updateThumbPosition() {
        int thumbWidth = thumbView.getWidth();
        final double x = Utils.mapRange(hueBar.getProgress(), 0, hueBar.getMax(), 0d, getWidth() - thumbWidth);
        thumbView.setTranslationX((float) x);
    }

    /**
     * Builds seven stops 60 degrees apart at full saturation and value, hues 0, 60, … 360, so the
     * gradient starts and ends on the same hue angle.
     */
    public final void updateHueColors() {
        float[] hsv = new float[3];
        Arrays.fill(hsv, 1f);
        int[] hueBarColors = new int[7];
        for (int i = 0; i < 7; i++) {
            hsv[0] = i * 60;
            hueBarColors[i] = Color.HSVToColor(hsv);
        }
        hueBar.setColors(hueBarColors);
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copies the colour in effect to the previous-colour swatch, so it holds the last chosen
        // colour.
        prevColorView.setBackgroundColor(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled; progress set from code returns here.
        if (!fromUser) return;
        // Undoes the reversed bar: progress 90 gives hue 270, while saturation and value keep
        // their values.
        hsv[0] = 360 - hueBar.getProgress();
        currentColor = Color.HSVToColor(hsv);

        int thumbWidth = thumbView.getWidth();
        // Same placement as updateThumbPosition, but from the progress this callback received.
        final double x = Utils.mapRange(progress, 0, seekBar.getMax(), 0, getWidth() - thumbWidth);
        thumbView.setTranslationX((float) x);

        updateColorPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The first focus gain places the thumb; later gains leave it where hue changes put it.
        if (hasWindowFocus && !laidOut) {
            laidOut = true;
            updateThumbPosition();
        }
    }

    /**
     * Loads an ARGB colour into hsv and updates the hue bar, spectrum and preview. The thumb needs
     * a nonzero width, so before layout its placement waits for a global layout pass.
     */
    public void setCurrentColor(int color) {
        currentColor = color;

        Color.colorToHSV(color, hsv);

        syncHueFromHsv();
        final int measuredWidth = getWidth();
        if (measuredWidth > 0)
            updateThumbPosition();
        else
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        // Removed on the first pass with a nonzero width, so the thumb is placed
                        // once and later layouts don't re-run this.
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        updateThumbPosition();
                    }
                }
            });
    }

    public void setIndicatorCircleOnly(boolean circleOnly) {
        spectrumView.setIndicatorCircleOnly(circleOnly);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given colour as the previous one and also makes it the current colour, the stored
     * color and hsv.
     */
    public void setPrevColor(int prevColor) {
        prevColorView.setBackgroundColor(prevColor);
        // A 0 int (fully transparent) still goes to the previous swatch as-is, but red becomes the
        // current colour instead.
        if(prevColor == 0) prevColor = Color.RED;
        currentColorView.setBackgroundColor(prevColor);
        currentColor = prevColor;
        color = prevColor;
        Color.colorToHSV(color, hsv);

        syncHueFromHsv();
        final int measuredWidth = getWidth();
        if (measuredWidth > 0)
            updateThumbPosition();
        else
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        updateThumbAfterLayout(ColorPicker.this);
                    }
                }
            });
    }
}
