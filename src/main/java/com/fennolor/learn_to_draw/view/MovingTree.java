/*
 * Draws a tree image that scrolls horizontally as setOffset is called, repeating the image so the
 * view stays filled. The view's width comes from a dimension resource and its height from the
 * bitmap.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fennolor.learn_to_draw.R;

public class MovingTree extends View {

    public int offset;

    public Bitmap treeBitmap;
    public int treeWidth;

    public MovingTree(Context context) {
        this(context, null);
    }

    public MovingTree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovingTree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadBitmap();
    }

    public final void loadBitmap() {
        // Loads the bitmap and the configured view width once; onDraw and onMeasure both depend on
        // them.
        treeBitmap = BitmapFactory.decodeResource(getResources(), com.fennolor.learn_to_draw.res.R.drawable.ic_loading_tree);
        treeWidth = getResources().getDimensionPixelSize(R.dimen.start_animator_width);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Wraps the offset into one bitmap width, left of or at the view's left edge. For example,
        // width 300 and offset 750 give drawLeft -150.
        int drawLeft = offset % treeBitmap.getWidth();
        // Java's % keeps the sign of the offset, so negative offsets already land at or left of
        // the edge: width 300 and offset -100 give -100, which is kept.
        if (drawLeft > 0) drawLeft -= treeBitmap.getWidth();

        canvas.drawBitmap(treeBitmap, drawLeft, 0, null);

        // Draw a second copy to fill the gap on the right
        if (drawLeft + treeBitmap.getWidth() < canvas.getWidth()) {
            canvas.drawBitmap(treeBitmap, drawLeft + treeBitmap.getWidth(), 0, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the configured dimension, not the bitmap width; the height follows the
        // bitmap.
        setMeasuredDimension(treeWidth, treeBitmap.getHeight());
    }

    public void setOffset(int offset) {
        // Each new offset triggers a redraw, so the offset fully drives the scroll position.
        this.offset = offset;

        invalidate();
    }
}
