/*
 * Brings the app up as a device would and lets tests drive its screens. launch() runs the startup
 * provider, shows the splash activity and polls the main looper until the app starts MainActivity,
 * then builds and captures it. open() waits in the same way for any later screen. idle() is the
 * clock every wait uses, pairing a short real sleep with a run of the paused main looper. at() and
 * touch() turn template coordinates into touch events on a painting view.
 */
package com.fennolor.learn_to_draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.fennolor.learn_to_draw.activity.CartoonStartActivity;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.ixtafen.service.server.CloudFileServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The app's start in its host. Robolectric boots MyApplication from the manifest; this does what
 * Android does besides: it creates the manifest's startup provider (the SdkX start and the process
 * lifecycle, with the maker's servers' local stand-in), launches the launcher activity, runs the
 * main looper until the home screen shows and writes a PNG of each screen it shows under
 * target/shots/.
 */
public final class AppStart {
    private AppStart() {
    }

    public static ActivityController<MainActivity> launch(String name) throws IOException {
        startProviders();
        ActivityController<CartoonStartActivity> splash = Robolectric.buildActivity(CartoonStartActivity.class).setup();
        shoot(splash.get(), name + "-splash");
        Intent home = null;
        // The loop allows up to 300 rounds of 100 ms of looper time, 30 s in all, and stops at the
        // first started activity.
        for (int i = 0; i < 300 && home == null; i++) {
            idle(100);
            home = nextStarted();
        }
        if (home == null) throw new AssertionError("the home screen did not open");
        // The home screen is built from the intent the app itself started, so its extras reach it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // the home screen finishes the splash; Android then takes it through to destroyed
        if (splash.get().isFinishing()) splash.pause().stop().destroy();
        idle(100);
        shoot(main.get(), name + "-home");
        return main;
    }

    /**
     * The screen the app started last (waiting up to 5 s for it), built from the app's own intent,
     * resumed and given window focus as Android gives it to a shown window.
     */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        for (int i = 0; i < 50; i++) {
            // Every started intent is drained, and those for other screens are consumed and lost.
            for (Intent intent; (intent = nextStarted()) != null; ) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
                    // Focus comes after setup, as on a device once the window is shown.
                    controller.windowFocusChanged(true);
                    idle(1500);
                    return controller;
                }
            }
            idle(100);
        }
        throw new AssertionError(screen.getSimpleName() + " did not open");
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A template point (viewBox 0 0 200 200) on the painting view. */
    public static int[] at(View view, float x, float y) {
        // s turns template units into pixels: on a 480×800 view with svg_scale 100, s = 480 / 200
        // × 100 / 100 = 2.4.
        float s = Math.min(view.getWidth(), view.getHeight()) / 200f * view.getResources().getInteger(R.integer.svg_scale) / 100f;
        // The template centre (100, 100) maps to the view centre, so on that view (150, 100) lands
        // at (240 + 50 × 2.4, 400) = (360, 400).
        return new int[]{(int) (view.getWidth() / 2f + (x - 100) * s), (int) (view.getHeight() / 2f + (y - 100) * s)};
    }

    /** A finger put down at the first point, moved through the others and lifted at the last. */
    public static void touch(View view, int... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // xy must hold x, y pairs, at least one. All events share time t: the first pair is
            // the down and every later pair is a move.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        // The lift repeats the last pair, so a single pair gives a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Runs the main looper for ms of its clock, giving the app's own threads time to post. */
    public static void idle(long ms) {
        try {
            // The real sleep gives the app's background threads time to post to the main looper
            // before it runs.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of being swallowed.
            Thread.currentThread().interrupt();
        }
        // Advances the looper's clock by ms and runs everything that falls due, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * What Android does before the application's onCreate: the manifest's startup provider runs its
     * initializers. androidx.startup keeps them in a static, which Robolectric keeps from one test
     * to the next; it is cleared first, as a new process would have it.
     */
    public static void startProviders() {
        try {
            serveFiles();
            Field instance = AppInitializer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException | IOException e) {
            throw new AssertionError(e);
        }
        // The authority must match the manifest's entry for the provider to be created as Android
        // would create it.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fennolor.learn_to_draw.androidx-startup");
    }

    /** The maker's file and cloud-config servers: the local stand-in serving src/test/resources/served. */
    public static void serveFiles() throws IOException {
        // Only the first call in the JVM starts a server, since the property then stays set for
        // every later test.
        if (System.getProperty("ixtafen.service.url") == null) {
            // Port 0 lets the server take any free port, and its URL is published through the
            // system property.
            System.setProperty("ixtafen.service.url", CloudFileServer.start(new File("src/test/resources/served"), 0).url());
        }
    }

    public static void shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // An exact 480×800 measure and layout gives the drawing a fixed size, whether or not the
        // window was laid out before.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/shots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
