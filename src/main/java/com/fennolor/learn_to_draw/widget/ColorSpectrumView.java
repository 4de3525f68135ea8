/*
 * Draws a saturation/value square for one hue and lets the user pick from it by touch. setColor
 * paints the square into an off-screen bitmap made in onSizeChanged, then reads the pixel under
 * touchPoint. Touches move touchPoint and read again; each read goes to colorListener and triggers
 * a redraw. onDraw copies the bitmap to the screen and overlays either a round marker or a
 * teardrop pointer, both over a prebuilt shadow bitmap from createIndicatorBitmap. Before the
 * first size change, setColor only stores hsv; onSizeChanged then derives touchPoint from it and
 * paints.
 */
package com.fennolor.learn_to_draw.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ads.ColorListener;
import app.ads.Utils;

public class ColorSpectrumView extends View {

    /**
     * Hue with saturation and value fixed at 1, the colour of the square's top-right corner.
     */
    public final float[] hueHsv = new float[]{1, 1, 1};
    public final static int translucentWhite = Color.parseColor("#88ffffff");
    /**
     * 32 and 40 density-independent pixels scaled by the system display density; the pointer uses
     * the smaller, the circle marker the larger.
     */
    public final static float smallRadius = 32 * Resources.getSystem().getDisplayMetrics().density;
    public final static float largeRadius = 40 * Resources.getSystem().getDisplayMetrics().density;
    /**
     * spectrumBitmap holds the painted square; indicatorBitmap holds only the marker's soft
     * shadow.
     */
    public Bitmap spectrumBitmap, indicatorBitmap;
    /**
     * Draws into spectrumBitmap once onSizeChanged attaches it.
     */
    public Canvas bitmapCanvas;
    public float[] hsv = new float[3];
    /**
     * Marker position in view pixels; pickColorAtTouch reads the colour under this point.
     */
    public PointF touchPoint = new PointF();
    public Path indicatorPath = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorListener colorListener;
    public Paint gradientPaint;
    /**
     * Colour drawn inside the marker and sent to the listener.
     */
    public int pickColor;
    public Matrix rotationMatrix = new Matrix();
    public boolean circleOnly;

    public ColorSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapCanvas = new Canvas();
        gradientPaint = new Paint();
        createIndicatorBitmap();
    }

    /**
     * Renders only the shadow: a circle painted at alpha 53 with an 11-pixel blur offset 2 pixels
     * down. The 11 added to the radius on each side matches that blur, and a circle radius of
     * width / 2.2 keeps the circle within the bitmap.
     */
    public final void createIndicatorBitmap() {
        if (circleOnly) {
            int w = (int) ((11 + largeRadius) * 2);
            int h = w;
            indicatorBitmap = Utils.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            erasePaint.setAlpha(53);
            setLayerType(LAYER_TYPE_SOFTWARE, erasePaint);
            erasePaint.setShadowLayer(11, 0, 2, Color.BLACK);
            Canvas c = new Canvas(indicatorBitmap);
            float radius = indicatorBitmap.getWidth() / 2.2f;
            c.drawCircle(w / 2f, h / 2f, radius, erasePaint);
            erasePaint.setAlpha(255);
            erasePaint.setXfermode(null);
            setLayerType(LAYER_TYPE_HARDWARE, erasePaint);
        } else {
            int w = (int) ((11 + smallRadius) * 2);
            // The pointer bitmap is 1.28 times taller than wide to leave room for the tip below
            // the circle.
            int h = (int) (w * 1.28f);
            indicatorBitmap = Utils.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            erasePaint.setAlpha(53);
            setLayerType(LAYER_TYPE_SOFTWARE, erasePaint);
            erasePaint.setShadowLayer(11, 0, 2, Color.BLACK);
            Canvas c = new Canvas(indicatorBitmap);
            float radius = indicatorBitmap.getWidth() / 2.2f;
            c.drawCircle(w / 2f, w / 2f, radius, erasePaint);

            // cut the pointer tip out of the shadow below the circle
            Path p = new Path();
            final float angleH = radius * 1.4f;
            float top = indicatorBitmap.getHeight() - 1.2f * angleH;
            p.moveTo(w / 2f, top + angleH);
            // The tip lies d = 1.4r from the circle centre, and a and b locate where tangents from
            // the tip touch the circle: a = r·√(d²−r²)/d and b = r²/d, so a ≈ 0.70r and b ≈ 0.71r.
            float a = (float) Math.sqrt(angleH * angleH - radius * radius) * radius / angleH;
            float b = (float) Math.sqrt(radius * radius - a * a);

            p.lineTo(w / 2 + a, top + b);
            p.lineTo(w / 2 - a, top + b);

            p.close();
            // SRC writes the triangle's pixels over the circle shadow instead of blending with
            // them.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            c.drawPath(p, erasePaint);

            erasePaint.setAlpha(255);
            erasePaint.setXfermode(null);
            setLayerType(LAYER_TYPE_HARDWARE, erasePaint);
        }
    }

    /**
     * Draws the teardrop pointer with its circle centre 1.2 tip lengths above the touch point, so
     * the tip ends 0.2 tip lengths above it. The shadow goes first, then a white teardrop, then a
     * 0.9-radius disc in pickColor that leaves a white rim.
     */
    public final void drawPointer(Canvas canvas) {
        // draw pointer
        float radius = smallRadius;
        float angleH = radius * 1.4f;
        float top = touchPoint.y - angleH * 1.2f;
        // further adjust drawable if pointer will be drawn near edges
        boolean nearLeftEdge = touchPoint.x < radius;
        boolean nearTopEdge = top < radius / 2;
        boolean nearRightEdge = getWidth() - touchPoint.x < radius;
        boolean nearBottomEdge = getHeight() - touchPoint.y < radius;
        // Turns the pointer about the touch point near edges: left edge alone 90, left and top
        // 135, top alone 180. Near the bottom it turns only when also near a side.
        float rotation = 0;
        if (nearLeftEdge) {
            if (nearTopEdge) {
                rotation = 135;
            } else if (nearBottomEdge) {
                rotation = 45;
            } else {
                rotation = 90;
            }
        } else if (nearRightEdge) {
            if (nearTopEdge) {
                rotation = -135;
            } else if (nearBottomEdge) {
                rotation = -45;
            } else {
                rotation = -90;
            }
        } else {
            if (nearTopEdge) {
                rotation = 180;
            }
        }
        if (rotation != 0) {
            rotationMatrix.reset();
            // Moving the touch point to the origin, rotating and moving back makes the rotation
            // pivot on the touch point instead of the canvas origin.
            rotationMatrix.preTranslate(-touchPoint.x, -touchPoint.y);
            rotationMatrix.postRotate(rotation);
            rotationMatrix.postTranslate(touchPoint.x, touchPoint.y);
            // save runs only when rotating, matching the conditional restore at the end.
            canvas.save();
            canvas.concat(rotationMatrix);
        }
        // The shadow is offset by half the bitmap width on both axes because its circle was drawn
        // at (w/2, w/2).
        canvas.drawBitmap(indicatorBitmap, touchPoint.x - indicatorBitmap.getWidth() / 2f, top - indicatorBitmap.getWidth() / 2f, null);
        indicatorPath.reset();

        paint.setColor(translucentWhite);
        indicatorPath.addCircle(touchPoint.x, top, radius, Path.Direction.CCW);

        indicatorPath.moveTo(touchPoint.x, top + angleH);
        // Same tangent points as the shadow's tip, so the white teardrop lines up with its shadow.
        float a = (float) Math.sqrt(angleH * angleH - radius * radius) * radius / angleH;
        float b = (float) Math.sqrt(radius * radius - a * a);
        indicatorPath.lineTo(touchPoint.x + a, top + b);
        indicatorPath.lineTo(touchPoint.x - a, top + b);
        indicatorPath.close();

        paint.setColor(Color.WHITE);
        canvas.drawPath(indicatorPath, paint);
        paint.setColor(pickColor);
        canvas.drawCircle(touchPoint.x, top, radius * .9f, paint);
        if (rotation != 0)
            canvas.restore();
    }

    /**
     * Centres the shadow on the touch point, then draws a white disc of largeRadius with a
     * 0.9-radius disc of pickColor inside it.
     */
    public final void drawCircleIndicator(Canvas canvas) {
        canvas.drawBitmap(indicatorBitmap, touchPoint.x - indicatorBitmap.getWidth() / 2f, touchPoint.y - indicatorBitmap.getHeight() / 2f, null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(touchPoint.x, touchPoint.y, largeRadius, paint);
        paint.setColor(pickColor);
        canvas.drawCircle(touchPoint.x, touchPoint.y, largeRadius * .9f, paint);
    }

    /**
     * Clamps the rounded touch point into the bitmap, so drags past the edges read the border
     * pixel: x = -15 reads column 0, and x = width + 3 reads column width − 1. spectrumBitmap must
     * already exist.
     */
    public final void pickColorAtTouch() {
        int x = Math.round(touchPoint.x);
        int y = Math.round(touchPoint.y);
        x = Utils.clamp(x, 0, spectrumBitmap.getWidth() - 1);
        y = Utils.clamp(y, 0, spectrumBitmap.getHeight() - 1);
        pickColor = spectrumBitmap.getPixel(x, y);

        if (colorListener != null)
            colorListener.onColorChanged(pickColor);

        invalidate();
    }

    public int getPickColor() {
        return pickColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(spectrumBitmap, 0, 0, null);
        if (circleOnly)
            drawCircleIndicator(canvas);
        else
            drawPointer(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a zero side, no bitmap is made and nothing is painted.
        if (w == 0 || h == 0) return;
        // Reuses the bitmap when the size is unchanged, clearing it first.
        if (spectrumBitmap == null || spectrumBitmap.getWidth() != w || spectrumBitmap.getHeight() != h)
            spectrumBitmap = Utils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        else
            spectrumBitmap.eraseColor(Color.TRANSPARENT);
        bitmapCanvas.setBitmap(spectrumBitmap);

        // saturation runs left to right, value bottom to top
        touchPoint.set(
                (float) Utils.mapRange(hsv[1], 0, 1, 0, w),
                (float) Utils.mapRange(hsv[2], 0, 1, h, 0)
        );

        // Repaints the square at the new size and re-reads the colour at the recomputed point.
        setColor(hsv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move update the pick; returning true for every event keeps the rest of the
        // gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint.set(event.getX(), event.getY());
            pickColorAtTouch();
        }
        return true;
    }

    /**
     * Copies three values from hsv even when unmeasured, so onSizeChanged can paint from them
     * later.
     */
    public void setColor(float[] hsv) {
        System.arraycopy(hsv, 0, this.hsv, 0, this.hsv.length);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }

        pickColor = Color.HSVToColor(hsv);
        hueHsv[0] = hsv[0];

        // White-to-black from top to bottom is multiplied by white-to-hue from left to right. This
        // gives a white top-left, the pure hue at top-right and a black bottom row.
        Shader valueShader = new LinearGradient(0, 0, 0, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader hueShader = new LinearGradient(0, 0, width, 0, Color.WHITE, Color.HSVToColor(hueHsv), Shader.TileMode.CLAMP);
        Shader mulShader = new ComposeShader(valueShader, hueShader, PorterDuff.Mode.MULTIPLY);
        gradientPaint.setShader(mulShader);
        bitmapCanvas.drawPaint(gradientPaint);
        // The pickColor set above is replaced by the pixel actually painted under the touch point,
        // and that pixel is reported.
        if (spectrumBitmap != null)
            pickColorAtTouch();
    }

    /**
     * Rebuilds the shadow bitmap only when the mode changes.
     */
    public void setIndicatorCircleOnly(boolean circleOnly) {
        if (this.circleOnly != circleOnly) {
            this.circleOnly = circleOnly;
            createIndicatorBitmap();
        }
    }

    public void setOnColorChangeListener(ColorListener l) {
        colorListener = l;
    }
}
