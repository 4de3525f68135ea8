/*
 * Draws one tray pen as up to three stacked bitmaps and turns taps into pen choices. The
 * constructor reads the pen and starting colour from layout attributes, decodes the layers once,
 * and builds the shown colour layer through setColor. select walks the parent's PenView children
 * so that only this one is picked, and refresh lowers the others. A tap always reports to the
 * PenListener first. Only a tap on a Magic_Pen that was already picked opens the popup, whose
 * MagicPenView calls onHidden to close it and report the pen again.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.widget.PenEnum;

import app.ads.BitmapTinter;

/**
 * A pen of the tray (attribute penName = a PenEnum name, initColor its colour): PenEnum's bottom,
 * colour and top pictures, the colour one tinted (the colourful picture for colour 0, the
 * multicolour item). A tap hands the pen to the listener; the picked pen of a tray stands raised.
 * A tap on the picked Magic_Pen opens the magic pen list, and the stamp chosen there is handed on.
 */
public class PenView extends View implements View.OnClickListener, MagicPenView.OnHideListener {

    /**
     * Called on every tap, and again after the magic pen list closes.
     */
    public interface PenListener {
        boolean onPenSelected(PenEnum pen, PenView view);
    }

    private final PenEnum pen;
    /**
     * A resource id of 0 leaves a layer null; bottomBitmap must exist, because onMeasure and
     * onDraw use it without a check.
     */
    private final Bitmap bottomBitmap, colorBitmap, topBitmap;
    /**
     * The colour layer that is actually drawn: a tinted copy of colorBitmap, or the colourful
     * picture for colour 0. It stays null when the pen has no colour layer.
     */
    private Bitmap shownColor;
    private int color;
    /**
     * Changed only by select; refresh turns it into the vertical offset.
     */
    private boolean picked;
    private PenListener listener;
    /**
     * Holds the open magic pen popup so that onHidden can dismiss it.
     */
    private PopupWindow popup;

    public PenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PenView);
        pen = PenEnum.getPenEnum(arr.getString(R.styleable.PenView_penName));
        // A missing initColor gives 0, which setColor shows as the colourful picture rather than a
        // tint.
        int initColor = arr.getColor(R.styleable.PenView_initColor, 0);
        // The TypedArray must be recycled once its values are read, so every attribute is read
        // before this line.
        arr.recycle();
        bottomBitmap = decode(pen.getBottomResId());
        colorBitmap = decode(pen.getColorResId());
        topBitmap = decode(pen.getTopResId());
        // setColor runs after decoding because it reads colorBitmap and pen.
        setColor(initColor);
        setOnClickListener(this);
    }

    private Bitmap decode(int id) {
        // Resource id 0 means the pen has no such layer, so null is returned without asking
        // BitmapFactory.
        return id == 0 ? null : BitmapFactory.decodeResource(getResources(), id);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the bottom picture alone: a 120×300 bitmap gives a 120×300 view
        // whatever the parent offers, so all layers share one origin.
        setMeasuredDimension(bottomBitmap.getWidth(), bottomBitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers are drawn bottom, colour, top, all at 0,0, so the untinted top layer covers the
        // tint.
        canvas.drawBitmap(bottomBitmap, 0, 0, null);
        if (shownColor != null) {
            canvas.drawBitmap(shownColor, 0, 0, null);
        }
        if (topBitmap != null) {
            canvas.drawBitmap(topBitmap, 0, 0, null);
        }
    }

    public void setPenListener(PenListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (colorBitmap != null) {
            // Example: colour 0 decodes the colourful picture, while 0xFFFF0000 tints colorBitmap
            // red through BitmapTinter. A pen with no colour layer only stores the value.
            shownColor = color == 0 ? decode(pen.getColorfulResId()) : BitmapTinter.tint(colorBitmap, color);
        }
        invalidate();
    }

    /** A palette entry changed from oldColor to newColor: a pen in the old colour takes the new one. */
    public void setColor(int oldColor, int newColor) {
        // Only an exact ARGB match moves; a pen in any other colour keeps its own.
        if (color == oldColor) {
            setColor(newColor);
        }
    }

    /** The class name of the brush this pen draws with. */
    public String getPenName() {
        return pen.getClsName();
    }

    public boolean isPicked() {
        return picked;
    }

    /** Picks this pen and puts down the other pens of its tray. */
    public void select() {
        // The parent is taken to be a ViewGroup (the tray); children that are not PenViews are
        // skipped.
        ViewGroup tray = (ViewGroup) getParent();
        for (int i = 0; i < tray.getChildCount(); i++) {
            if (tray.getChildAt(i) instanceof PenView) {
                PenView penView = (PenView) tray.getChildAt(i);
                // Every pen is assigned, not only this one, which clears the previous pick;
                // tapping the already picked pen leaves it picked.
                penView.picked = penView == this;
                penView.refresh();
            }
        }
    }

    /** Shows the picked state: a pen that is not picked sits a quarter of its height lower. */
    public void refresh() {
        // Example: a 200 px pen that is not picked moves down 50 px. getHeight is 0 before layout,
        // so a refresh before layout shifts nothing.
        setTranslationY(picked ? 0 : getHeight() / 4f);
        invalidate();
    }

    @Override
    public void onClick(View view) {
        // picked is read before the listener runs, because the listener can change it (for
        // instance through select), and a first tap would then count as a second one.
        boolean wasPicked = picked;
        listener.onPenSelected(pen, this);
        // A first tap on the magic pen only picks it; the list opens on the next tap.
        if (pen == PenEnum.Magic_Pen && wasPicked) {
            // Inflated with no parent; the PopupWindow below supplies the full-width, wrap-height
            // size.
            View content = LayoutInflater.from(getContext()).inflate(R.layout.magic_pen_pop, null);
            MagicPenView magicPenView = content.findViewById(R.id.magic_pen_view);
            magicPenView.setPenEnum(pen);
            // With this view as listener, the list's close comes back to onHidden below.
            magicPenView.setListener(this);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchored to this view's window and placed at its bottom edge; the list then slides
            // in.
            popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
            magicPenView.slideIn();
        }
    }

    /** The magic pen list closed after a choice: the pen now draws with the chosen stamp. */
    @Override
    public void onHidden() {
        // popup is set only in onClick, so this must follow a list opened from there.
        popup.dismiss();
        listener.onPenSelected(pen, this);
    }
}
