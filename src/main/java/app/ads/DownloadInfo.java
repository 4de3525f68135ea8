/*
 * Describes one downloaded resource and finds its cached copy on disk. openCache picks a path by
 * fileKind and opens that file if it exists. Otherwise it falls back to a file located by hash and
 * extension. openFile wraps whichever file is found in a CachedFile holding the open stream, its
 * descriptor, offset 0 and the file's full length. Whoever receives the CachedFile must call close
 * on it to release the stream. copyFrom copies most of the metadata from another instance onto
 * this one.
 */
package app.ads;

import android.content.res.AssetFileDescriptor;

import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.FileDownloader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class DownloadInfo {
    public String contentType;
    public String extension;
    public String fileName;
    public String filePath;
    public String hash;
    public String mimeType;
    public String name;
    public String sha;
    public String title;
    public String cover = null;
    public int version = 1;
    public String tag = "";
    public String url = null;
    public boolean completed = false;
    public String md5 = null;
    public int fileKind = -1;
    public String localPath = null;
    public boolean cached = false;
    public String sourceTag = "";
    public String errorMessage = "";
    public String extra = "";

    /**
     * Copies seventeen fields and returns this for chaining; title, cover, cached and sourceTag
     * keep their current values.
     */
    public DownloadInfo copyFrom(DownloadInfo other) {
        this.version = other.version;
        this.tag = other.tag;
        this.name = other.name;
        this.mimeType = other.mimeType;
        this.extension = other.extension;
        this.fileName = other.fileName;
        this.localPath = other.localPath;
        this.filePath = other.filePath;
        this.sha = other.sha;
        this.completed = other.completed;
        this.md5 = other.md5;
        this.fileKind = other.fileKind;
        this.extra = other.extra;
        this.errorMessage = other.errorMessage;
        this.contentType = other.contentType;
        this.hash = other.hash;
        this.url = other.url;
        return this;
    }

    public CachedFile openCache() {
        // fileKind 1 reads filePath; any other value, including the default -1, reads localPath.
        String localPath = this.fileKind == 1 ? this.filePath : this.localPath;
        File file = FileDownloader.getFile(localPath);
        if (file.exists()) {
            return openFile(file);
        }
        IxtafenLog.i("缓存不存在,尝试找默认缓存:" + file.getName());
        // Fallback lookup by content hash. Because getExtension runs here, contentType must be set
        // before this call.
        File fileByHash = FileDownloader.getFileByHash(this.hash, getExtension());
        if (fileByHash.exists()) {
            return openFile(fileByHash);
        }
        IxtafenLog.i("尝试找默认缓存（不存在）:" + fileByHash.getName());
        // null means that neither the path-based file nor the hash-based file exists.
        return null;
    }

    public CachedFile openFile(File file) {
        if (file.exists()) {
            // Records whether an image (fileKind 1) or a video served the file, as a side effect
            // on this object.
            this.sourceTag = this.fileKind == 1 ? "img_online" : "vid_online";
            try {
                FileInputStream stream = new FileInputStream(file);
                // The stream is stored in CachedFile so that close can release it later; offset is
                // 0 and length covers the whole file.
                return new CachedFile(stream, stream.getFD(), 0L, file.length(), file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                // An open failure is printed and reported as null, the same result a missing file
                // gives.
                return null;
            }
        }
        return null;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public final String getExtension() {
        String contentType = this.contentType;
        // If contentType is null, this throws NullPointerException before the switch is reached.
        contentType.hashCode();
        // Three content types map to fixed extensions that include a dot. Any other type returns
        // the text after the first slash, so "audio/ogg" gives "ogg" with no dot. A type with no
        // slash throws ArrayIndexOutOfBoundsException.
        switch (contentType) {
            case "video/mp4":
                return ".mp4";
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            default:
                return this.contentType.split("/")[1];
        }
    }

    public String getName() {
        return this.name;
    }

    public int getFileKind() {
        return this.fileKind;
    }

    public static class CachedFile {
        public AssetFileDescriptor assetDescriptor;
        public FileDescriptor fileDescriptor;
        public long length;
        public long offset;
        public FileInputStream stream = null;
        public String uri;

        public CachedFile(FileInputStream stream, FileDescriptor fileDescriptor, long offset, long length, String uri) {
            this.fileDescriptor = fileDescriptor;
            this.offset = offset;
            this.length = length;
            this.uri = "file://" + uri;
            this.stream = stream;
        }

        /**
         * Closes the asset descriptor if one is set, then the stream. Each close failure is only
         * printed, so a failure in the first does not stop the second.
         */
        public void close() {
            AssetFileDescriptor assetFileDescriptor = this.assetDescriptor;
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileInputStream fileInputStream = this.stream;
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
