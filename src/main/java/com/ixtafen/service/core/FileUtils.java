/*
 * Static file helpers for the download and image code: writing a stream to a path, creating
 * directories, deleting, checking and renaming files, and reading whole files or streams into
 * bytes or text. The methods that catch IOException print it and return false or null instead of
 * throwing.
 */
package com.ixtafen.service.core;

import app.ads.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileUtils {
    /**
     * Returns false for a null stream or an IOException. Both the given stream and the file stream
     * are closed in every case.
     */
    public static boolean writeStream(InputStream inputStream, String filePath) {
        if (inputStream == null)
            return false;

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(filePath);

            byte[] buffer = new byte[16384];
            int byteCount;
            // Copies 16 KB at a time until read reports end of stream.
            while ((byteCount = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();

            inputStream.close();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(inputStream, fileOutputStream);
        }

        return false;
    }

    /**
     * A path with no extension is treated as a directory and created whole. Otherwise it is
     * treated as a file, and the part before its last "/" is created, but only if the file does
     * not exist yet. Example: "/a/b/c.png" creates "/a/b", while "/a/b/" is created itself. A dot
     * in an earlier segment, as in "/a.b/c", also yields no extension, because the text after the
     * dot holds "/".
     */
    public static void createDirs(String filePath) {
        if (filePath == null || filePath.equals(""))
            return;

        File file = new File(filePath);
        if (getExtension(filePath) == null) {
            file.mkdirs();
        } else if (!file.exists()) {
            int endIndex = filePath.lastIndexOf("/");
            if (endIndex != -1) {
                String filePathUrl = filePath.substring(0, endIndex);
                if (filePathUrl != null) {
                    File filePathUrlFile = new File(filePathUrl);
                    filePathUrlFile.mkdirs();
                }
            }
        }
    }

    /**
     * False when the path is null, the file is missing or the delete fails.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null)
            return false;

        File file = new File(filePath);
        if (file.exists() && file.delete()) {
            return true;
        }
        return false;
    }

    public static boolean fileExists(String filePath) {
        if (filePath == null || filePath.equals(""))
            return false;

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Follows the same rule as FileDownloader.getExtension, but a null path throws
     * NullPointerException. The pre-increment moves index just past the dot.
     */
    public static String getExtension(String path) {
        int index = path.lastIndexOf(".");
        if (index != -1 && path.length() > ++index) {
            String extension = path.substring(index);
            if (!extension.contains("/")) {
                if (extension.contains("?")) {
                    int index2 = extension.indexOf("?");
                    return extension.substring(0, index2);
                }
                return extension;
            }
        }
        return null;
    }

    public static boolean renameFile(File oldFile, File newFile) {
        return oldFile.renameTo(newFile);
    }

    public static abstract class FileContentReader {

        /**
         * Returns null when the file can't be opened or read; the stream is closed either way.
         */
        public static byte[] readBytes(File file) {
            // 创建FileInputStream对象读取文件
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);

                return readStreamBytes(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(inputStream);
            }

            return null;
        }

        /**
         * Reads to end of stream and closes the given stream as well, so the caller must not reuse
         * it.
         */
        public static byte[] readStreamBytes(InputStream inputStream) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[16384];
                int len;
                // 将文件内容读取到ByteArrayOutputStream中
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }

                return outputStream.toByteArray();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(inputStream, outputStream);
            }

            return null;
        }

        /**
         * Decodes with the platform default charset; null when the read failed.
         */
        public static String readText(File file) {
            byte[] data = readBytes(file);
            if (data != null) {
                return new String(data);
            }

            return null;
        }

        public static String readStreamText(InputStream inputStream) {
            byte[] data = readStreamBytes(inputStream);
            if (data != null) {
                return new String(data);
            }

            return null;
        }

        public static String readTextAt(String path) {
            return readText(new File(path));
        }

    }
}
