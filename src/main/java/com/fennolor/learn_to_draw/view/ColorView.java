/*
 * Renders a three-layer picture (bottom layer, tintable color layer, top layer) into a single
 * composed bitmap that the view draws and uses for its size. The constructor decodes every layer,
 * but the composed bitmap starts with only the bottom layer, so the color and top layers appear
 * only after the first setColor call. Each setColor call rebuilds the composition from scratch: it
 * clears it, redraws the bottom, tints the color layer, then stacks the tinted layer and the top
 * layer.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.fennolor.learn_to_draw.R;

public class ColorView extends View {
    public Bitmap colorBitmap;
    public Bitmap topBitmap;
    public Bitmap bottomBitmap;

    public Canvas colorCanvas;
    public Bitmap composedBitmap;
    public Canvas composedCanvas;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadBitmaps();
    }

    public final void loadBitmaps() {
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_bottom);
        // The composed bitmap takes the bottom layer's dimensions; the other layers are drawn at
        // the origin, so any part of them outside these bounds is cut off.
        composedBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        composedCanvas = new Canvas(composedBitmap);
        composedCanvas.drawBitmap(bottomBitmap, 0, 0, null);

        Bitmap oldColorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_color);
        // Decoded resource bitmaps are immutable by default, and a Canvas needs a mutable target,
        // so the color layer is copied into a new ARGB_8888 bitmap that setColor can tint in
        // place.
        colorBitmap = Bitmap.createBitmap(oldColorBitmap.getWidth(), oldColorBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        colorCanvas = new Canvas(colorBitmap);
        colorCanvas.drawBitmap(oldColorBitmap, 0, 0, null);

        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_top);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(composedBitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever size the parent allowed with the bitmap's pixel size.
        setMeasuredDimension(composedBitmap.getWidth(), composedBitmap.getHeight());
    }

    public void setColor(int color) {
        // The layers have transparent areas, so without this clear the previous color would still
        // show through the new composition.
        composedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        composedCanvas.drawBitmap(bottomBitmap, 0, 0, null);

        // Tint the color layer, keeping its alpha mask
        colorCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        // The tinted layer is stacked above the bottom layer, so its opaque pixels hide the bottom
        // layer beneath them.
        composedCanvas.drawBitmap(colorBitmap, 0, 0, null);

        // The top layer goes on last, so it stays above the tint.
        composedCanvas.drawBitmap(topBitmap, 0, 0, null);

        invalidate();
    }
}
