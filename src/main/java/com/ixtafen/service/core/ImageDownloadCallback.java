/*
 * Shows an image once its file is ready: only a CACHED result goes to ImageLoader.display with the
 * file path, and progress and failure results are ignored.
 */
package com.ixtafen.service.core;

import android.widget.ImageView;

public class ImageDownloadCallback extends FileDownloader.DownloadCallback {

    private final ImageLoader imageLoader;
    private final ImageView view;

    public ImageDownloadCallback(ImageLoader imageLoader, ImageView view) {
        this.imageLoader = imageLoader;
        this.view = view;
    }

    @Override
    public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
        if (result.code == FileDownloader.DownloadResult.CACHED) {
            ImageLoader.display(imageLoader, view, request.path, request.url);
        }
    }
}
