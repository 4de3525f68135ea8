/*
 * Hosts the real activity_painting layout in a plain Activity, so PaintingView, the pens and the
 * colour strip can be tested without PaintingActivity. Before each test both palettes are written
 * to ColorDao from the colour arrays, and a listener records every PaintingView callback in calls
 * as an ordered list. Strokes, fills, stamps and the eraser are made with AppStart.touch and
 * checked on bitmaps whose pixels change in place, so a bitmap fetched once also shows later undos
 * and redos. The last test draws AnimatorView and MovingTree straight into bitmaps.
 */
package com.fennolor.learn_to_draw.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.brush.Car;
import com.fennolor.learn_to_draw.brush.Eraser;
import com.fennolor.learn_to_draw.brush.Marker;
import com.fennolor.learn_to_draw.brush.Star;
import com.fennolor.learn_to_draw.widget.PenEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.ColorDao;
import app.ads.ColorPickerDialog;

/** Rules of PaintingView and the pens (undo codes, fill bounds, eraser, palette edit, magic pens) on the painting layout; the reveal and tree-strip views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingViewTest {
    private static final String TEMPLATE = "svg/animal_1.svg"; // step 1 a circle, step 2 a triangle
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Callback names in arrival order; the pen tests also append pen names here.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private PaintingView view;

    @Before
    public void open() {
        // Palettes 0 and 1 are filled from the colors1 and colors2 arrays, so the pens have
        // colours to show.
        new ColorDao().saveColors(colors(R.array.colors1), 0);
        new ColorDao().saveColors(colors(R.array.colors2), 1);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup so the layout's themed attributes resolve.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        activity.setContentView(R.layout.activity_painting);
        // Lets layout and posted work settle before the views are read.
        AppStart.idle(100);
        view = activity.findViewById(R.id.painting_view);
        view.setPaintingListener(new PaintingView.PaintingListener() {
            public void onDrawChanged() {
                calls.add("changed");
            }

            public void showNextButton() {
                calls.add("next");
            }

            public void showColoringButton() {
                calls.add("coloring");
            }

            public void hideSkipButton() {
                calls.add("hideSkip");
            }
        });
    }

    private int[] colors(int id) {
        TypedArray ta = ctx.getResources().obtainTypedArray(id);
        int[] colors = new int[ta.length()];
        // An entry that is not a colour becomes 0, which is transparent.
        for (int i = 0; i < colors.length; i++) colors[i] = ta.getColor(i, 0);
        ta.recycle();
        return colors;
    }

    private static int alpha(Bitmap b, int[] p) {
        return Color.alpha(b.getPixel(p[0], p[1]));
    }

    /** setupTools(coloring) and switchMode as PaintingActivity runs them for a template. */
    private void start(boolean coloring) {
        view.setSvgPath(TEMPLATE);
        PenView pen = activity.findViewById(coloring ? R.id.color_pen_1 : R.id.draw_pen_1);
        view.setBrushName(pen.getPenName());
        view.setBucketMode(false);
        view.setColor(pen.getColor());
        // enterColorMode is called only for coloring, after the mode flag is set.
        view.setColorMode(coloring);
        if (coloring) view.enterColorMode();
    }

    @Test
    public void strokesGoToTheTrackAndUndoRedoAnswerTheirCodes() {
        start(false);
        // Two horizontal strokes at y 20 and y 60; each one reports a single change.
        AppStart.touch(view, 20, 20, 40, 20, 60, 20, 80, 20);
        AppStart.touch(view, 20, 60, 40, 60, 60, 60, 80, 60);
        assertEquals(Arrays.asList("changed", "changed"), calls);
        Bitmap track = view.getColorBitmap();
        // Points midway along each stroke.
        int[] first = {50, 20}, second = {50, 60};
        assertTrue(alpha(track, first) > 0 && alpha(track, second) > 0);

        // As the asserts show, undo answers 3 when it undid a step with more left, 2 when it undid
        // the last step, and 1 when it found nothing. Redo answers the same way, so the third undo
        // and the third redo both return 1.
        assertEquals(3, view.undo());
        assertEquals(0, alpha(track, second));
        assertTrue(alpha(track, first) > 0);
        assertEquals(2, view.undo());
        assertEquals(0, alpha(track, first));
        assertEquals(1, view.undo());
        assertEquals(3, view.redo());
        assertEquals(2, view.redo());
        assertTrue(alpha(track, second) > 0);
        assertEquals(1, view.redo());

        // a new stroke after an undo leaves nothing to redo
        view.undo();
        AppStart.touch(view, 20, 100, 40, 100, 60, 100, 80, 100);
        // The new stroke dropped the undone step, so redo has nothing to do and returns 1.
        assertEquals(1, view.redo());
    }

    @Test
    public void bucketFillsTheTouchedAreaUpToTheLines() {
        start(true);
        view.setBucketMode(true); // onPenSelected(Bucket)
        view.setColor(Color.RED);
        // Points inside the circle, inside the triangle and above the drawing, mapped by
        // AppStart.at.
        int[] inCircle = AppStart.at(view, 60, 80), inTriangle = AppStart.at(view, 100, 120), outside = AppStart.at(view, 100, 5);
        assertTrue(alpha(view.getTrackBitmap(), AppStart.at(view, 170, 100)) > 0); // the template's lines are the walls
        AppStart.touch(view, inCircle[0], inCircle[1]);
        assertEquals(Arrays.asList("changed"), calls);
        Bitmap colour = view.getColorBitmap();
        // Only the touched area is filled; the triangle and the outside stay transparent.
        assertEquals(Color.RED, colour.getPixel(inCircle[0], inCircle[1]));
        assertEquals(0, colour.getPixel(inTriangle[0], inTriangle[1]));
        assertEquals(0, colour.getPixel(outside[0], outside[1]));
        // The fill was the only step, so undo answers 2.
        assertEquals(2, view.undo());
        assertEquals(0, colour.getPixel(inCircle[0], inCircle[1]));
    }

    @Test
    public void chartletsStampOnTheirLayerAndTheEraserClearsColourAndChartlets() {
        // No template is set here, so no lines bound the fill.
        view.setColorMode(true);
        view.enterColorMode();
        view.setBucketMode(true);
        view.setColor(Color.RED);
        // The fill at a corner also covers the centre, as the colour assert after the stamp shows.
        AppStart.touch(view, 10, 10);
        view.setBrushName(Star.class.getName()); // a magic pen
        // The star stamp lands on the chartlet layer and leaves the red below it untouched.
        AppStart.touch(view, 100, 100);
        Bitmap colour = view.getColorBitmap(), chartlets = view.getChartletBitmap();
        int[] centre = {100, 100};
        assertTrue(alpha(chartlets, centre) > 0);
        assertEquals(Color.RED, colour.getPixel(100, 100));

        view.setEraserMode(true); // onPenSelected(Eraser)
        view.setBrushName(Eraser.class.getName());
        // An eraser stroke across x 80 to 120 at y 100.
        AppStart.touch(view, 80, 100, 90, 100, 100, 100, 110, 100, 120, 100);
        assertEquals(0, colour.getPixel(100, 100));
        assertEquals(0, alpha(chartlets, centre));
        // Colour away from the stroke is kept.
        assertEquals(Color.RED, colour.getPixel(10, 10));
        // One undo restores both layers at once; the fill and the stamp remain as earlier steps,
        // so the code is 3.
        assertEquals(3, view.undo());
        assertEquals(Color.RED, colour.getPixel(100, 100));
        assertTrue(alpha(chartlets, centre) > 0);
    }

    @Test
    public void pensArePickedOneAtATimeAndFollowAPaletteEdit() {
        PenView pencil = activity.findViewById(R.id.color_pen_1), marker = activity.findViewById(R.id.color_pen_3);
        List<PenView> pens = Arrays.asList(pencil, activity.findViewById(R.id.color_pen_2), marker);
        for (PenView pen : pens) {
            // Each listener logs the pen's name and selects that pen itself.
            pen.setPenListener((penEnum, penView) -> {
                calls.add(penEnum.name());
                penView.select();
                return false;
            });
        }
        marker.performClick();
        assertEquals(Arrays.asList("Marker"), calls);
        assertEquals(Marker.class.getName(), marker.getPenName());
        // Picking one pen clears the pick on the others.
        assertTrue(marker.isPicked());
        assertFalse(pencil.isPicked());

        // tapping the selected swatch opens the picker; a pick on the spectrum, then confirm
        ColorSelectorView strip = activity.findViewById(R.id.color_selector);
        int old = pencil.getColor();
        strip.setOnColorChangeListener(new ColorSelectorView.OnColorChangeListener() {
            public void onColorChanged(int oldColor, int newColor) {
                // Every pen is offered the change; the asserts below show that only a pen holding
                // oldColor takes newColor.
                for (PenView pen : pens) pen.setColor(oldColor, newColor);
            }

            public void onColorSelected(int color) {
            }
        });
        // Selects the pencil's colour on the strip so the picker edits that swatch.
        strip.selectSmooth(old);
        strip.showColorPicker();
        AppStart.idle(100);
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        View spectrum = dialog.findViewById(R.id.colorSpectrum);
        long t = SystemClock.uptimeMillis();
        // A single down event at the spectrum's centre picks a colour.
        spectrum.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, spectrum.getWidth() / 2f, spectrum.getHeight() / 2f, 0));
        dialog.findViewById(R.id.confirm).performClick();
        // The confirmed colour is stored as the first entry of palette 1.
        int picked = new ColorDao().getColorList(1).get(0).getColor();
        assertNotEquals(old, picked);
        assertEquals(picked, pencil.getColor());
        // The marker had another colour and keeps it.
        assertNotEquals(picked, marker.getColor());
    }

    @Test
    public void theMagicPenListChangesTheStamp() {
        PenView magic = activity.findViewById(R.id.color_pen_6);
        magic.setPenListener((penEnum, penView) -> {
            calls.add(penEnum.getClsName());
            penView.select();
            return false;
        });
        // The first click picks the magic pen and reports its current class, Car; the second
        // reports Car again.
        magic.performClick();
        magic.performClick(); // the picked magic pen opens its list
        AppStart.idle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MagicPenView list = popup.getContentView().findViewById(R.id.magic_pen_view);
        // Row 2 of the list is Star; picking it closes the popup and reports Star.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStart.idle(500);
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(Car.class.getName(), Car.class.getName(), Star.class.getName()), calls);
        // PenEnum constants are shared for the whole JVM, so the magic pen is set back to Car for
        // later tests.
        PenEnum.Magic_Pen.setClsName(Car.class.getName());
    }

    @Test
    public void theRevealShowsOnlyItsRectAndTheTreeStripHasNoGap() {
        // A white 20×20 stands for the window, and a red copy of it for the content.
        Bitmap window = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), content = window.copy(Bitmap.Config.ARGB_8888, true);
        window.eraseColor(Color.WHITE); // what the window drew below
        content.eraseColor(Color.RED);
        AnimatorView reveal = new AnimatorView(ctx);
        reveal.setBitmap(content);
        // Only pixels inside the rect show the content: 7,7 lies inside it and 2,2 outside.
        reveal.setRect(5, 5, 10, 10);
        reveal.draw(new Canvas(window));
        assertEquals(Color.RED, window.getPixel(7, 7));
        assertEquals(Color.WHITE, window.getPixel(2, 2));

        MovingTree tree = new MovingTree(ctx);
        Bitmap treeBitmap = tree.treeBitmap, strip = Bitmap.createBitmap(treeBitmap.getWidth(), treeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int w = treeBitmap.getWidth(), opaque = 0;
        tree.setOffset(w / 2); // shifted right by half a tree: the left edge shows the tree's right half
        tree.draw(new Canvas(strip));
        for (int y = 0; y < strip.getHeight(); y++) {
            // Column 0 must equal tree column w − w/2; for w = 100 that is 50, and for w = 101 it
            // is 51, so an odd width still leaves no one-pixel gap.
            assertEquals(treeBitmap.getPixel(w - w / 2, y), strip.getPixel(0, y));
            if (Color.alpha(strip.getPixel(0, y)) > 0) opaque++;
        }
        // At least one opaque pixel in that column, so the equality was not checked on empty
        // pixels only.
        assertTrue(opaque > 0);
    }
}
