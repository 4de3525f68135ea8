/*
 * Fills ImageViews from one process-wide instance. PNG files are decoded at a reduced sample size,
 * SVG templates from assets are drawn as white stroked paths, and network images are fetched on a
 * new thread. File and SVG bitmaps share one LRU cache keyed by source and size ("path@WxH", with
 * mode and colour added for SVGs). addToGallery drops every cached size of a path after that file
 * is saved.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts pictures into image views: saved artworks (PNG files), template thumbnails drawn from their
 * SVG in assets, and ad images from the network. Pictures are kept by path and size until the file
 * is saved again.
 */
public class GalleryHelper {
    private static GalleryHelper instance;
    private static final Pattern PATH_DATA = Pattern.compile("\\sd=\"([^\"]*)\"");
    /**
     * Captures the viewBox's third and fourth numbers, its width and height; for example,
     * viewBox="0 0 512 256" gives 512 and 256.
     */
    private static final Pattern VIEW_BOX = Pattern.compile("viewBox=\"[-\\d.]+[\\s,]+[-\\d.]+[\\s,]+([\\d.]+)[\\s,]+([\\d.]+)\"");

    /**
     * The budget is an eighth of the heap limit, counted in bytes through sizeOf; for example, a
     * 256 MB limit allows 32 MB of bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * synchronized ensures that two threads asking at the same time still share one instance.
     */
    public static synchronized GalleryHelper getInstance() {
        if (instance == null) instance = new GalleryHelper();
        return instance;
    }

    /** Shows the PNG at path, decoded near width x height (0 x 0: full size). */
    public void displayImage(String path, ImageView view, int width, int height) {
        // The size is part of the key, so the same file shown at two sizes is cached twice.
        String key = path + "@" + width + "x" + height;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without pixels, to choose the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // The sample size doubles while the next halving still covers the request. For
            // example, a 2000x1000 file asked at 400x200 goes 1 to 2 to 4 (500x250 still covers)
            // and stops before 8, which would give 250x125. A width or height of 0 skips the loop
            // and decodes at full size.
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // A file that cannot be decoded gives null, which is not cached and clears the view
            // below.
            if (bitmap != null) cache.put(key, bitmap);
        }
        view.setImageBitmap(bitmap);
    }

    /** Shows the image at url, scaled to width x height, once it has loaded. */
    public void loadUrl(String url, ImageView view, int width, int height) {
        // A new thread is started per call; only setImageBitmap is posted back through the view to
        // its UI thread.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The image is stretched to exactly width x height, whatever the source's
                    // aspect ratio.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    view.post(() -> view.setImageBitmap(scaled));
                }
            } catch (IOException e) {
                // On a failed fetch the view keeps whatever it showed before.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Shows the template at svgPath (under assets) as its lines drawn to fit width x height: mode 1
     * lays them on a ground of the given colour, mode 0 on a clear ground (a preview to lay over a
     * painted work).
     */
    public void loadSvg(String svgPath, ImageView view, int width, int height, int mode, int color) {
        // Mode and colour are part of the key because they change the ground the lines are drawn
        // on.
        String key = svgPath + "@" + width + "x" + height + "/" + mode + "/" + color;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            Context context = view.getContext();
            String svg;
            try (Scanner scanner = new Scanner(context.getAssets().open(svgPath), "UTF-8")) {
                // The \A delimiter matches only the start of input, so next() returns the whole
                // file as one token.
                svg = scanner.useDelimiter("\\A").next();
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable asset leaves the view as it was and caches nothing.
                return;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (mode == 1) canvas.drawColor(color);
            Matcher box = VIEW_BOX.matcher(svg);
            // Taking the smaller ratio keeps the drawing's proportions inside the bitmap. For
            // example, a 512x256 viewBox in 200x200 scales by min(0.39, 0.78) = 0.39. Without a
            // viewBox the scale is 1.
            float scale = box.find() ? Math.min(width / Float.parseFloat(box.group(1)), height / Float.parseFloat(box.group(2))) : 1;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(context.getResources().getDimension(com.fennolor.learn_to_draw.res.R.dimen.svg_lines_width));
            Matcher data = PATH_DATA.matcher(svg);
            // Each d attribute becomes one path; the pattern needs whitespace before d=, so
            // attributes such as id= do not match.
            while (data.find()) {
                Path path = PathParser.createPathFromPathData(data.group(1));
                // Only the coordinates are scaled, so the stroke keeps the dimen width at every
                // template size.
                path.transform(matrix);
                canvas.drawPath(path, paint);
            }
            cache.put(key, bitmap);
        }
        view.setImageBitmap(bitmap);
    }

    /** A picture was saved to path: it is read anew the next time it is shown. */
    public void addToGallery(Context context, String path) {
        // Iterating a snapshot lets entries be removed during the loop; the "@" in the prefix
        // keeps "a.png" from dropping entries for "a.png2".
        for (String key : cache.snapshot().keySet()) {
            if (key.startsWith(path + "@")) cache.remove(key);
        }
    }
}
