/*
 * Closes any number of streams in one call, as HttpDownloader's finally block does; null entries
 * are skipped and only IOException is swallowed.
 */
package app.ads;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes each non-null stream; a failure to close one is ignored. */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
