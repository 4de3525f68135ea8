/*
 * Answers FileDownloader's two cache questions. Expiry is left entirely to the service config's
 * check, and the location of a URL's cache file comes from CacheHelper.
 */
package app.ads;

import com.ixtafen.service.core.FileDownloader;
import com.ixtafen.service.core.IxtafenServiceConfig;

import java.io.File;

/** The service config's cache rule: IxtafenServiceConfig decides when a cached file is reused. */
public class DownloadCacheFactory implements FileDownloader.CacheFactory {
    @Override
    public boolean isExpired(String url, File file) {
        return IxtafenServiceConfig.checkDownloadNeeded(url, file);
    }

    @Override
    public File getCacheFile(String url) {
        return CacheHelper.getCacheFile(this, url);
    }
}
