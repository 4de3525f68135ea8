/*
 * Square image tile with rounded corners and an optional badge in its bottom-right corner. Instead
 * of clipping, initialize pre-renders four small corner masks in the accent color, each with a
 * quarter circle cleared out; onDraw stamps them over the image so only the area outside each arc
 * is covered. When setSvgImageBitmap supplies a non-null bitmap, onDraw also draws an
 * accent-framed rounded badge containing that bitmap. The badge is scaled by the view's width
 * relative to a reference width.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennolor.learn_to_draw.R;

/*
 * Description: Image view with rounded corner and a SVG draw result
 */
public class ListItemImageView extends ImageView {
    public boolean hasSvg = false;
    public boolean imageSet = false;
    public int referenceWidth;

    public Paint svgPaint;
    public Paint paint;

    public Bitmap svgBitmap;
    public Rect svgBounds;
    public RectF svgRect;

    public Rect cornerBounds;
    public int cornerRadius;

    public Bitmap topLeftBitmap;
    public Bitmap topRightBitmap;
    public Bitmap bottomLeftBitmap;
    public Bitmap bottomRightBitmap;

    public int svgSize;

    public ListItemImageView(Context context) {
        this(context, null);
    }

    public ListItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public final void initialize() {
        int canvasColor = getResources().getColor(com.fennolor.learn_to_draw.res.R.color.colorAccent);
        // This radius also sets the side length of each corner mask bitmap.
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dimen_2dp);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(android.graphics.Color.BLACK);

        // With CLEAR, the circles drawn below erase pixels to transparent instead of painting
        // black.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        topLeftBitmap = Bitmap.createBitmap(cornerRadius, cornerRadius, Bitmap.Config.ARGB_8888);
        topRightBitmap = Bitmap.createBitmap(cornerRadius, cornerRadius, Bitmap.Config.ARGB_8888);
        bottomLeftBitmap = Bitmap.createBitmap(cornerRadius, cornerRadius, Bitmap.Config.ARGB_8888);
        bottomRightBitmap = Bitmap.createBitmap(cornerRadius, cornerRadius, Bitmap.Config.ARGB_8888);

        Canvas topLeftCanvas = new Canvas(topLeftBitmap);
        Canvas topRightCanvas = new Canvas(topRightBitmap);
        Canvas bottomLeftCanvas = new Canvas(bottomLeftBitmap);
        Canvas bottomRightCanvas = new Canvas(bottomRightBitmap);

        topLeftCanvas.drawColor(canvasColor);
        topRightCanvas.drawColor(canvasColor);
        bottomLeftCanvas.drawColor(canvasColor);
        bottomRightCanvas.drawColor(canvasColor);

        // Punch a quarter circle out of each corner mask
        topLeftCanvas.drawCircle(cornerRadius, cornerRadius, cornerRadius, paint);
        // The circle's center sits at this mask's bottom-left point (0, r), so only the outer
        // top-right region, beyond the arc, keeps the accent color.
        topRightCanvas.drawCircle(0, cornerRadius, cornerRadius, paint);
        bottomLeftCanvas.drawCircle(cornerRadius, 0, cornerRadius, paint);
        bottomRightCanvas.drawCircle(0, 0, cornerRadius, paint);

        // Drops the erasing mode so onDraw can reuse this paint for ordinary accent fills.
        paint.setXfermode(null);

        // From here on, paint fills the badge background in the accent color.
        paint.setColor(getResources().getColor(com.fennolor.learn_to_draw.res.R.color.colorAccent));
        referenceWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_182dp);
        svgSize = getResources().getDimensionPixelOffset(R.dimen.dimen_92dp);

        cornerBounds = new Rect();
        cornerBounds.set(0, 0, svgSize, svgSize);

        svgRect = new RectF();
        svgBounds = new Rect();
        svgPaint = new Paint();
        svgPaint.setColor(android.graphics.Color.BLACK);
        svgPaint.setStrokeJoin(Paint.Join.ROUND);
        svgPaint.setStrokeCap(Paint.Cap.ROUND);
        svgPaint.setAntiAlias(true);
        svgPaint.setStyle(Paint.Style.FILL);
        svgPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The black fill shows wherever the image does not cover the view.
        canvas.drawColor(android.graphics.Color.BLACK);
        super.onDraw(canvas);

        // The masks are drawn after the image, so they cover its square corners.
        canvas.drawBitmap(topLeftBitmap, 0, 0, null);
        canvas.drawBitmap(topRightBitmap, getWidth() - cornerRadius, 0, null);
        canvas.drawBitmap(bottomLeftBitmap, 0, getHeight() - cornerRadius, null);
        canvas.drawBitmap(bottomRightBitmap, getWidth() - cornerRadius, getHeight() - cornerRadius, null);

        if (hasSvg) {
            // Example with px values: width 364, referenceWidth 182, svgSize 92 gives ratio 2/1.5
            // ≈ 1.333, so the badge side is about 122.7.
            float ratio = getWidth() / (float)referenceWidth;
            ratio = ratio / 1.5f;

            float resultRight = getWidth();
            // The bottom edge uses the width because onMeasure makes the view square.
            float resultBottom = getWidth();

            float resultLeft = resultRight - svgSize * ratio;
            float resultTop = resultBottom - svgSize * ratio;

            svgRect.set(resultLeft, resultTop, resultRight, resultBottom);
            canvas.drawRoundRect(svgRect, cornerRadius, cornerRadius, paint);
            // These two squares cover the accent rect's rounded bottom-left and top-right corners,
            // leaving only the top-left and bottom-right corners rounded.
            canvas.drawRect(resultLeft, resultBottom - cornerRadius * 2, resultLeft + cornerRadius * 2, resultBottom, paint);
            canvas.drawRect(resultRight - cornerRadius * 2, resultTop, resultRight, resultTop + cornerRadius * 2, paint);

            // The inner rect is inset by cornerRadius only on its left and top, so the accent
            // shows as a border along those two sides.
            svgRect.set(resultLeft + cornerRadius, resultTop + cornerRadius, resultRight, resultBottom);
            canvas.drawRoundRect(svgRect, cornerRadius, cornerRadius, svgPaint);

            // Clears no flags and adds anti-aliasing and bitmap filtering, so the scaled bitmap is
            // drawn smoothly.
            PaintFlagsDrawFilter drawFlag = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            canvas.setDrawFilter(drawFlag);
            // svgBounds covers the whole source bitmap, so all of it is scaled into svgRect.
            canvas.drawBitmap(svgBitmap, svgBounds, svgRect, svgPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Makes the view a square whose side is the offered width.
        setMeasuredDimension(size, size);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageSet = true;

        super.setImageBitmap(bm);
    }

    public void setSvgImageBitmap(Bitmap svgBitmap) {
        if (svgBitmap == null) {
            // A null bitmap hides the badge but keeps the earlier svgBitmap reference.
            hasSvg = false;
        } else {
            hasSvg = true;

            // Records the full source size so onDraw scales the entire bitmap into the badge.
            svgBounds.set(0, 0, svgBitmap.getWidth(), svgBitmap.getHeight());
            this.svgBitmap = svgBitmap;
        }

        invalidate();
    }
}
