/*
 * Downloads one URL so that callers get either the whole file or nothing. download can point the
 * request at the configured server, streams the body into path plus ".tmp" while reporting
 * progress, and renames that file onto path. A non-200 status, a read error or a failed rename all
 * end in false. The finally block always closes the streams, deletes any leftover temporary file
 * and disconnects.
 */
package app.ads;

import com.ixtafen.service.core.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL into a file. The system property "ixtafen.service.url" (a base URL such as
 * http://127.0.0.1:8080) sends every request to that server with the URL's own path; unset, the
 * URL's own host is used.
 */
public final class HttpDownloader {
    private HttpDownloader() {
    }

    /**
     * Writes to a temporary file beside path and moves it over path only when the whole body has
     * arrived, so a failed download leaves an earlier copy in place. False for any non-200 answer
     * or error.
     */
    public static boolean download(String url, String path, ProgressListener listener) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File temp = new File(path + ".tmp");
        try {
            URL target = new URL(url);
            String server = System.getProperty("ixtafen.service.url");
            if (server != null && !server.isEmpty()) {
                target = new URL(server + target.getFile());
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and progress then stays at 0 until the
            // final call.
            long total = connection.getContentLengthLong();
            FileUtils.createDirs(path);
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[16384];
            long written = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                // For example, 4096 of 16384 bytes reports 0.25; the done flag is true only in the
                // call after the rename.
                listener.onProgress(total > 0 ? (float) written / total : 0f, false);
            }
            // Closed here so that every byte reaches the file before the rename.
            out.close();
            File file = new File(path);
            if (!temp.renameTo(file)) {
                return false;
            }
            listener.onProgress(1f, true);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.close(in, out);
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
