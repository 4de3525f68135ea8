/*
 * Loads bitmaps from local files or HTTP URLs into ImageViews and keeps decoded bitmaps in one
 * static LRU memory cache. displayImage tags the view with the source and runs fetchImage through
 * SdkTaskRunner. A remote file missing from the FileDownloader home folder is downloaded first,
 * and ImageDownloadCallback then calls back into showCachedImage. The bitmap is posted to the main
 * thread only while the view's tag still matches. The static released flag, set by destroy and
 * cleared by getInstance, blocks all display.
 */
package com.ixtafen.service.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import app.ads.SdkTaskRunner;

import java.io.File;

public class ImageLoader {
    public static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * Measured in bytes, since sizeOf weighs entries in bytes. A 256 MB heap limit gives
     * 268,435,456 / 9, about 29.8 million bytes.
     */
    public static final int cacheSize = maxMemory / 9;
    public static LruCache<String, Bitmap> memoryCache;
    public static final ImageLoader instance = new ImageLoader();
    public static final FileDownloader downloader = new FileDownloader();
    public static boolean released = false;

    public final Handler mainHandler;

    public ImageLoader() {
        mainHandler = new Handler(Looper.getMainLooper());

        // The static instance builds the cache during class setup, and every later instance shares
        // it.
        if (memoryCache == null) {
            memoryCache = new LruCache<String, Bitmap>(cacheSize) {

                @Override
                public int sizeOf(String key, Bitmap value) {
                    // Rows times height, the byte count, which a recycled bitmap still answers, so
                    // a bitmap recycled in the cache is taken off with the weight it was put with.
                    if (value == null) {
                        return 0;
                    }
                    return value.getRowBytes() * value.getHeight();
                }

                @Override
                public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                    super.entryRemoved(evicted, key, oldValue, newValue);
                }
            };
        }
    }

    public static void display(ImageLoader loader, ImageView view, String path, String source) {
        loader.showCachedImage(view, path, source);
    }

    public static ImageLoader getInstance() {
        released = false;
        return instance;
    }

    public static void showBitmap(Bitmap bitmap, ImageView view) {
        if (released) return;

        if (!bitmap.isRecycled()) {
            view.setImageBitmap(bitmap);
        }
    }

    public final Bitmap loadBitmap(String path) {
        Bitmap bitmap = memoryCache.get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            Uri url = Uri.parse(path);
            Bitmap decoded = BitmapFactory.decodeFile(url.getPath());
            if (decoded != null && !decoded.isRecycled()) {
                memoryCache.put(path, decoded);
                return decoded;
            }
        }

        return bitmap;
    }

    public final void fetchImage(final String source, final ImageView view) {
        if (released) return;

        if (source.startsWith("http")) {
            File cache = FileDownloader.getFile(source);
            if (!cache.exists()) {
                // Each miss turns duplicates on and limits the shared downloader to one active
                // download before queueing.
                downloader.setCanDownloadSyncLikeFile(true);
                downloader.download(source, new ImageDownloadCallback(this, view));
            } else {
                showCachedImage(view, cache.getAbsolutePath(), source);
            }
        } else {
            // Non-HTTP sources are treated as local paths or URIs.
            showCachedImage(view, source, source);
        }
    }

    public void displayImage(final ImageView view, final String source) {
        if (released) return;

        view.setTag(source);
        SdkTaskRunner.runOnSdkThread(() -> fetchImage(source, view));
    }

    public final void showCachedImage(ImageView view, String path, String source) {
        final Bitmap bitmap = loadBitmap(path);
        if (bitmap != null && !bitmap.isRecycled() && source.equals(view.getTag())) {
            // The tag is checked again and cleared on the main thread, where displayImage sets it,
            // so a newer source is not cleared. Clearing it stops the same result showing twice.
            mainHandler.post(() -> {
                if (source.equals(view.getTag())) {
                    view.setTag(null);
                    showBitmap(bitmap, view);
                }
            });
        }
    }

    public void destroy() {
        released = true;

        if (memoryCache.size() > 0) {
            memoryCache.evictAll();
        }
    }

}
