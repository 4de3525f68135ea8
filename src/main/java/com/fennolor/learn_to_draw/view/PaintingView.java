/*
 * Holds three full-size ARGB bitmaps created on first layout: the colour layer, the track, and a
 * mask used only by the eraser. It also holds a chartlet child view and composes all of them in
 * onDraw. Each ACTION_DOWN builds a fresh brush from a class name and routes the stroke's points
 * to one layer; for the eraser, points go into the mask, which is then cut out of the chosen
 * layers. Learn mode reveals the template one path at a time through the float steps counter.
 * Every stroke or fill first records copies of the layers it will change, so undo and redo swap
 * whole bitmaps.
 */
package com.fennolor.learn_to_draw.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.graphics.PathParser;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.Point;
import com.fennolor.learn_to_draw.brush.BaseBrush;
import com.fennolor.learn_to_draw.brush.Eraser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads.AnimatorEndListener;
import app.ads.RecordEntry;

/**
 * The canvas. Layers, bottom to top: the colour layer, in learn mode the template's steps shown so
 * far, the track (line art: the child's learn-mode strokes, plus the template's lines once colouring
 * starts) and the chartlet (sticker) layer, a PaintingChartletView child. Strokes go to the track
 * in learn mode and to the colour layer in colour mode; chartlet brushes stamp onto the chartlet
 * layer; the eraser clears the stroke's layer (and chartlets while colouring); the bucket floods the
 * colour layer up to the track's lines. The template is an SVG under assets, one step per path.
 */
public class PaintingView extends FrameLayout {

    public interface PaintingListener {
        void onDrawChanged();

        void showNextButton();

        void showColoringButton();

        void hideSkipButton();
    }

    /** Undo steps kept; older ones are dropped. */
    private static final int HISTORY = 20;

    private final PaintingChartletView chartletView;
    /**
     * Paint for learn-mode guide strokes: round caps and joins, svg_lines_width wide, in
     * svg_color.
     */
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint;
    /**
     * DST_OUT removes destination pixels wherever the drawn mask is opaque, so the mask's dots
     * become holes in the layer.
     */
    private final Paint erasePaint = new Paint();
    private final Random random = new Random();

    private PaintingListener listener;
    /**
     * All null until the view first has a non-zero size; onTouchEvent and drawLayers test
     * colorLayer to detect this.
     */
    private Bitmap colorLayer, track, mask;
    private Canvas colorCanvas, trackCanvas, maskCanvas;

    /**
     * svgPaths are in the SVG's own viewBox units. paths holds the same paths fitted to the view,
     * and prepare rebuilds it on every call.
     */
    private final List<Path> svgPaths = new ArrayList<>();
    private final List<Path> paths = new ArrayList<>();
    /**
     * The viewBox's origin and size, used to centre and scale the template.
     */
    private float svgLeft, svgTop, svgWidth, svgHeight;
    /**
     * True from loading a new template until its lines are drawn into the track, which keeps them
     * from being drawn twice.
     */
    private boolean linesPending;
    /**
     * Whole steps shown plus the fraction of the step being animated. For example, 2.5 shows paths
     * 0 and 1 in full and half of path 2.
     */
    private float steps;
    /**
     * Non-null only while a step is animating; nextStep ignores calls during that time.
     */
    private ValueAnimator animator;

    /**
     * An artwork waiting to be loaded; prepare clears it once the layers exist.
     */
    private RecordEntry image;
    private boolean colorMode, bucketMode, eraserMode;
    private int color;
    /**
     * The brush class name; it must be set before the first non-bucket touch.
     */
    private String brushName;
    private BaseBrush brush;
    /**
     * The bitmaps the current stroke changes, fixed at ACTION_DOWN and reused for every later
     * point of that stroke.
     */
    private Bitmap[] strokeLayers;

    /** Each entry: layer, copy, layer, copy...; undo and redo swap the copies with the layers. */
    private final List<Bitmap[]> undoList = new ArrayList<>();
    /**
     * Every new record clears this list, so redo is possible only directly after undo.
     */
    private final List<Bitmap[]> redoList = new ArrayList<>();

    public PaintingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this call turns it on so the layers are painted.
        setWillNotDraw(false);
        chartletView = new PaintingChartletView(context);
        // Added as a child so it draws after, and so on top of, the output of onDraw.
        addView(chartletView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeWidth(getResources().getDimension(R.dimen.svg_lines_width));
        guidePaint.setColor(getResources().getColor(R.color.svg_color));
        // Copies guidePaint's style and width and differs only in colour; it draws the template's
        // lines into the track.
        linePaint = new Paint(guidePaint);
        linePaint.setColor(getResources().getColor(R.color.svg_line_color));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setPaintingListener(PaintingListener listener) {
        this.listener = listener;
    }

    /** Reads the template (an SVG under assets with a viewBox): one learn step per path. */
    public void setSvgPath(String path) {
        svgPaths.clear();
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream in = getContext().getAssets().open(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Only start tags matter here; text, end tags and other events are skipped.
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    // The viewBox holds min-x, min-y, width and height separated by spaces or
                    // commas; for example, "0 0 200 100" gives left 0, top 0, width 200 and height
                    // 100. A missing viewBox makes trim throw, which the catch below wraps.
                    String[] box = parser.getAttributeValue(null, "viewBox").trim().split("[\\s,]+");
                    svgLeft = Float.parseFloat(box[0]);
                    svgTop = Float.parseFloat(box[1]);
                    svgWidth = Float.parseFloat(box[2]);
                    svgHeight = Float.parseFloat(box[3]);
                } else if ("path".equals(parser.getName())) {
                    // Each path element's d data becomes one Path, in document order, and that
                    // order is the step order.
                    svgPaths.add(PathParser.createPathFromPathData(parser.getAttributeValue(null, "d")));
                }
            }
        } catch (Exception e) {
            // Any I/O, parse or number error is rethrown as an IllegalStateException naming the
            // asset.
            throw new IllegalStateException("template " + path, e);
        }
        // A new template restarts the learn steps at 0 and schedules its lines for the track.
        steps = 0;
        linesPending = true;
        // prepare does nothing until the view has a size, and onSizeChanged calls it again at that
        // point.
        prepare();
    }

    /** Reopens an artwork: colour layer from its label, track from its name, chartlets from its value. */
    public void setImage(RecordEntry artwork) {
        image = artwork;
        prepare();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A later size change refits the paths but keeps the bitmaps created at the first size.
        prepare();
    }

    /** Once the size is known: makes the layers, fits the template, loads a reopened artwork. */
    private void prepare() {
        int w = getWidth(), h = getHeight();
        // Bitmaps cannot be created with a zero dimension, so everything waits for real layout.
        if (w == 0 || h == 0) {
            return;
        }
        // The bitmaps are created only once, so every later call reuses them at their original
        // size.
        if (colorLayer == null) {
            colorLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            track = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            colorCanvas = new Canvas(colorLayer);
            trackCanvas = new Canvas(track);
            maskCanvas = new Canvas(mask);
            chartletView.setSize(w, h);
        }
        // Cleared before refitting so paths always matches svgPaths; with no template, it stays
        // empty.
        paths.clear();
        if (!svgPaths.isEmpty()) {
            // Fitted and centred, svg_scale percent of the view.
            float scale = Math.min(w / svgWidth, h / svgHeight) * getResources().getInteger(R.integer.svg_scale) / 100f;
            // Example: a 200x100 viewBox in a 1000x800 view with svg_scale 80 gives min(5, 8) *
            // 0.8 = 4. The viewBox centre (100, 50) is moved to the origin, scaled by 4, then
            // moved to the view's centre (500, 400).
            Matrix matrix = new Matrix();
            matrix.setTranslate(-svgLeft - svgWidth / 2, -svgTop - svgHeight / 2);
            matrix.postScale(scale, scale);
            matrix.postTranslate(w / 2f, h / 2f);
            for (Path svgPath : svgPaths) {
                Path p = new Path();
                svgPath.transform(matrix, p);
                paths.add(p);
            }
        }
        if (image != null) {
            // drawFile skips missing or undecodable files, leaving that layer as it is.
            drawFile(colorCanvas, image.getColorPath());
            drawFile(trackCanvas, image.getTrackPath());
            chartletView.setPainting(image.getChartletPath());
            // Cleared so that later prepare calls do not draw the files again over new strokes.
            image = null;
        }
        // In colour mode with a pending template, its lines go into the track now.
        drawLines();
        invalidate();
    }

    private static void drawFile(Canvas canvas, String file) {
        // decodeFile gives null for a missing or unreadable file, which is then skipped.
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /** The template's lines go into the track once, when colouring starts. */
    private void drawLines() {
        // All three conditions are needed: colour mode, lines not yet drawn, and a track to draw
        // on. Otherwise a later call does the drawing.
        if (colorMode && linesPending && trackCanvas != null) {
            for (Path p : paths) {
                trackCanvas.drawPath(p, linePaint);
            }
            linesPending = false;
        }
    }

    public void setColorMode(boolean colorMode) {
        this.colorMode = colorMode;
        // Turning colour mode on is what finally draws a pending template's lines into the track.
        drawLines();
        invalidate();
    }

    public void enterColorMode() {
        // Stops any running step animation without its end callbacks, then counts every step as
        // shown.
        endAnimation();
        steps = paths.size();
        // Learn-mode undo history is dropped, so colouring cannot undo back into it.
        undoList.clear();
        redoList.clear();
        setColorMode(true);
    }

    public void exitColorMode() {
        undoList.clear();
        redoList.clear();
        // The template's lines stay in the track, and since linesPending is false they are not
        // drawn again when colouring resumes.
        setColorMode(false);
    }

    /** Draws the next step; then asks for the next button, or after the last for colouring. */
    public void nextStep() {
        // Ignored while a step is animating or when every step is already shown.
        if (animator != null || steps >= paths.size()) {
            return;
        }
        // (int) steps is the index of the step about to be drawn; with 3 paths and steps at 2,
        // this step is the last.
        final boolean last = (int) steps + 1 >= paths.size();
        if (last) {
            listener.hideSkipButton();
        }
        // Animates from steps to the next whole number over one second, redrawing on every frame.
        animator = ValueAnimator.ofFloat(steps, (int) steps + 1);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            steps = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Cleared before the listener runs, so the next nextStep call is accepted.
                animator = null;
                if (last) {
                    listener.showColoringButton();
                } else {
                    listener.showNextButton();
                }
            }
        });
        animator.start();
    }

    public void skipToEnd() {
        // Stopping the animation without callbacks means only the two button calls below are
        // signalled.
        endAnimation();
        steps = paths.size();
        invalidate();
        listener.hideSkipButton();
        listener.showColoringButton();
    }

    private void endAnimation() {
        if (animator != null) {
            // Listeners are removed first because cancel would otherwise call onAnimationEnd and
            // show a button.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Picks the brush class (a BaseBrush with a (Context) constructor); ends bucket mode. */
    public void setBrushName(String className) {
        brushName = className;
        bucketMode = false;
        // Choosing the Eraser class turns eraser mode on; any other class turns it off.
        setEraserMode(Eraser.class.getName().equals(className));
    }

    public void setBucketMode(boolean bucketMode) {
        this.bucketMode = bucketMode;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
        chartletView.setEraserMode(eraserMode);
    }

    /** Colour 0 is the multicolour item: each stroke or fill takes a colour at random. */
    private int strokeColor() {
        // A random hue from 0 to 359 at full saturation and value, so random colours are always
        // fully bright and opaque.
        return color != 0 ? color : Color.HSVToColor(new float[]{random.nextInt(360), 1, 1});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There are no layers until the view has a size, so touches are not consumed before then.
        if (colorLayer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bucketMode) {
                    // Bucket fills need no brush; clearing it makes the following MOVE and UP
                    // events do nothing.
                    brush = null;
                    // Recorded before filling so that undo restores the pixels as they were before
                    // the fill.
                    record(colorLayer);
                    fill((int) event.getX(), (int) event.getY(), strokeColor());
                    listener.onDrawChanged();
                    return true;
                }
                try {
                    // Builds a new brush for every stroke by reflection from brushName; a missing
                    // class or missing (Context) constructor becomes an IllegalStateException.
                    brush = (BaseBrush) Class.forName(brushName).getConstructor(Context.class).newInstance(getContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(brushName, e);
                }
                // The multicolour choice is resolved once per stroke, so the whole stroke shares
                // one random colour.
                brush.setColor(strokeColor());
                Bitmap layer = colorMode ? colorLayer : track;
                // The eraser in colour mode cuts both the colour layer and the chartlets.
                // Otherwise a chartlet brush changes only the chartlet bitmap, and other brushes
                // change the current mode's layer.
                strokeLayers = eraserMode && colorMode ? new Bitmap[]{colorLayer, chartletView.getBitmap()}
                        : brush.isChartlet() ? new Bitmap[]{chartletView.getBitmap()} : new Bitmap[]{layer};
                record(strokeLayers);
                // The mask restarts empty for each eraser stroke, because it collects all of that
                // stroke's dots.
                if (eraserMode) mask.eraseColor(Color.TRANSPARENT);
                addPoint(new Point(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                // A null brush means a bucket tap or no active stroke, so moves are consumed
                // without drawing.
                if (brush != null) {
                    addPoint(new Point(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (brush != null) {
                    // Ends the stroke with the lift point that Point describes, before the brush
                    // is dropped.
                    addPoint(new Point(0, 0));
                    brush = null;
                    listener.onDrawChanged();
                }
                return true;
        }
        return false;
    }

    private void addPoint(Point point) {
        brush.addPoint(point);
        if (eraserMode) {
            // The eraser's dots gather in the mask, which is cut out of the stroke's layers.
            brush.draw(maskCanvas);
            // Every point reapplies the whole accumulated mask to each layer the stroke changes.
            for (Bitmap layer : strokeLayers) {
                if (layer == chartletView.getBitmap()) {
                    chartletView.drawBitmap(mask);
                } else {
                    new Canvas(layer).drawBitmap(mask, 0, 0, erasePaint);
                }
            }
        } else {
            // Chartlet brushes draw on the chartlet canvas; other brushes draw on the colour layer
            // while colouring and on the track otherwise.
            brush.draw(brush.isChartlet() ? chartletView.getCanvas() : colorMode ? colorCanvas : trackCanvas);
        }
        // Both views are invalidated because either one may have changed.
        chartletView.invalidate();
        invalidate();
    }

    /** Floods the area of the touched colour around (x, y) on the colour layer, up to the track's lines. */
    private void fill(int x, int y, int fillColor) {
        int w = colorLayer.getWidth(), h = colorLayer.getHeight();
        // Touches outside the bitmap fill nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        // Three w*h int arrays. The stack never overflows, because each pixel is pushed only once,
        // at the moment it changes from seed to fillColor.
        int[] pixels = new int[w * h], lines = new int[w * h], stack = new int[w * h];
        colorLayer.getPixels(pixels, 0, w, 0, 0, w, h);
        track.getPixels(lines, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        // Returns if the area already has the fill colour, since filled pixels would otherwise
        // still match the seed and be pushed again without end. Also returns if the touch lands on
        // a line pixel at least half opaque (alpha 128 or more).
        if (seed == fillColor || lines[y * w + x] >>> 24 >= 128) {
            return;
        }
        // Neighbour offsets in the flat array, in order: left, right, up, down.
        int[] moves = {-1, 1, -w, w};
        int n = 0;
        pixels[y * w + x] = fillColor;
        stack[n++] = y * w + x;
        while (n > 0) {
            int i = stack[--n];
            for (int k = 0; k < 4; k++) {
                int j = i + moves[k];
                // For up and down (k > 1), the bounds check is enough. For left and right, j / w
                // == i / w prevents wrapping; with w = 100, pixel 199 has no right neighbour 200.
                // Pixels must match the seed exactly to be filled.
                if (j >= 0 && j < pixels.length && (k > 1 || j / w == i / w) && pixels[j] == seed && lines[j] >>> 24 < 128) {
                    pixels[j] = fillColor;
                    stack[n++] = j;
                }
            }
        }
        // Written back in a single call after the whole fill is done.
        colorLayer.setPixels(pixels, 0, w, 0, 0, w, h);
        invalidate();
    }

    /** Keeps copies of the layers an action is about to change. */
    private void record(Bitmap... layers) {
        // Even indexes hold the live layers and odd indexes their copies; for example, two layers
        // give [colour, copy, chartlets, copy].
        Bitmap[] entry = new Bitmap[layers.length * 2];
        for (int i = 0; i < layers.length; i++) {
            entry[2 * i] = layers[i];
            entry[2 * i + 1] = layers[i].copy(Bitmap.Config.ARGB_8888, true);
        }
        undoList.add(entry);
        if (undoList.size() > HISTORY) {
            undoList.remove(0);
        }
        // A new action ends any redo chain.
        redoList.clear();
    }

    /** 1: nothing to undo; 2: undone, none left, redo possible; 3: undone, redo possible. */
    public int undo() {
        return swap(undoList, redoList);
    }

    /** 1: nothing to redo; 2: redone, none left, undo possible; 3: redone, undo possible. */
    public int redo() {
        return swap(redoList, undoList);
    }

    private int swap(List<Bitmap[]> from, List<Bitmap[]> to) {
        if (from.isEmpty()) {
            // 1 means nothing was moved and no view is invalidated.
            return 1;
        }
        Bitmap[] entry = from.remove(from.size() - 1);
        for (int i = 0; i < entry.length; i += 2) {
            // Swaps contents, not objects: the live bitmap keeps its identity, so the canvases
            // that draw on it stay valid. It receives the stored pixels, and the entry keeps what
            // was there, so the same entry can later swap back.
            Bitmap now = entry[i].copy(Bitmap.Config.ARGB_8888, true);
            // Cleared first because drawing the copy over the old pixels would blend where the
            // copy is transparent instead of replacing those pixels.
            entry[i].eraseColor(Color.TRANSPARENT);
            new Canvas(entry[i]).drawBitmap(entry[i + 1], 0, 0, null);
            entry[i + 1] = now;
        }
        to.add(entry);
        chartletView.invalidate();
        invalidate();
        // Example: with one entry left, undo moves it to the redo list and returns 2.
        return from.isEmpty() ? 2 : 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Guide paths are drawn only in learn mode.
        drawLayers(canvas, !colorMode);
    }

    private void drawLayers(Canvas canvas, boolean guides) {
        // Draws the background, then the colour layer, then the guides, then the track; the
        // chartlet child draws after all of this.
        canvas.drawColor(getResources().getColor(R.color.canvas_color));
        if (colorLayer == null) {
            return;
        }
        canvas.drawBitmap(colorLayer, 0, 0, null);
        // i is compared with the float steps, so steps 2.5 draws indexes 0 and 1 in full and index
        // 2 in part.
        for (int i = 0; guides && i < paths.size() && i < steps; i++) {
            if (steps - i >= 1) {
                canvas.drawPath(paths.get(i), guidePaint);
                continue;
            }
            // The step being drawn: each contour up to the animation's fraction.
            Path part = new Path();
            // Each contour gets a segment at the same fraction, appended to part; true starts each
            // segment with a moveTo so contours do not join.
            PathMeasure measure = new PathMeasure(paths.get(i), false);
            do {
                measure.getSegment(0, measure.getLength() * (steps - i), part, true);
            } while (measure.nextContour());
            canvas.drawPath(part, guidePaint);
        }
        canvas.drawBitmap(track, 0, 0, null);
    }

    /** The picture as shown (with the template's steps unless colouring), chartlets on top. */
    public Bitmap getResultBitmap(boolean coloring) {
        // Sized to the view, which must therefore have a non-zero size, because createBitmap
        // rejects 0.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawLayers(canvas, !coloring);
        // Chartlets are added explicitly because they live in the child view and drawLayers leaves
        // them out.
        if (chartletView.getBitmap() != null) {
            canvas.drawBitmap(chartletView.getBitmap(), 0, 0, null);
        }
        return result;
    }

    public Bitmap getChartletBitmap() {
        return chartletView.getBitmap();
    }

    /** The layer strokes go to: the colour layer while colouring, the track in learn mode. */
    public Bitmap getColorBitmap() {
        return colorMode ? colorLayer : track;
    }

    /** The other layer: the track while colouring, the colour layer in learn mode. */
    public Bitmap getTrackBitmap() {
        return colorMode ? track : colorLayer;
    }

    /**
     * Stops the step animation and drops the undo and redo copies; the layer bitmaps themselves
     * are kept.
     */
    public void release() {
        endAnimation();
        undoList.clear();
        redoList.clear();
    }
}
