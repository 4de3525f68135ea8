/*
 * Static helper: the cache file for a URL is whatever FileDownloader.getFile returns, and the
 * factory argument plays no part.
 */
package app.ads;

import com.ixtafen.service.core.FileDownloader;

import java.io.File;

/**
 * The shared body of FileDownloader.CacheFactory.getCacheFile: the file FileDownloader names for
 * the URL.
 */
public final class CacheHelper {
    private CacheHelper() {
    }

    public static File getCacheFile(FileDownloader.CacheFactory factory, String url) {
        return FileDownloader.getFile(url);
    }
}
