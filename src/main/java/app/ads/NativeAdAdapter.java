/*
 * Shows a list of DownloadInfo items in a RecyclerView, each as a video card (file kind 0) or an
 * image card. A bind first fills the texts. It then uses the item's local cache if one opens, or
 * else starts a download whose callback touches the holder only while it is still tagged with the
 * same item. Slow work (frame decode, player prepare, start and pause) goes through
 * runInBackground to the SDK thread, and view changes go through runOnUiThread to the main thread.
 * Both drop work once release() has set released, and release() also stops the downloader and
 * frees the player of every holder in videoHolders.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ad.card.R;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.FileDownloader;
import com.ixtafen.service.core.ImageLoader;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; each element is cast to DownloadInfo whenever it is read by
     * position.
     */
    public final List items;
    public final PackageInstallQueue installQueue;
    /**
     * Every go button calls this without a null check, so setClickListener must run before the
     * first click arrives.
     */
    public OnItemClickListener clickListener;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Posts work from non-main threads to the main looper for runOnUiThread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single downloader serves every bind of this adapter, and release() stops it.
     */
    public final FileDownloader downloader = new FileDownloader();
    /**
     * Set only by release() and never cleared. runInBackground, runOnUiThread and the IfActive
     * helpers check it and drop work once it is true.
     */
    public boolean released = false;
    /**
     * Static, so every adapter instance shares it. It is keyed by cache uri. release() on any
     * instance clears every entry but recycles none, since other adapters' views may still draw
     * them.
     */
    public static final Map frameCache = Collections.synchronizedMap(new HashMap());
    /**
     * Every video holder this adapter created, recycled or not, so release() can free their
     * players.
     */
    public final List videoHolders = new ArrayList();

    public NativeAdAdapter(List items, PackageInstallQueue installQueue) {
        this.items = items;
        this.installQueue = installQueue;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The file kind doubles as the view type: 0 selects the video layout in onCreateViewHolder,
     * and any other value selects the image layout.
     */
    @Override
    public int getItemViewType(int position) {
        return ((DownloadInfo) items.get(position)).getFileKind();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Kind 0 binds as video and kind 1 as image; an item of any other kind gets only its tag.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final DownloadInfo info = (DownloadInfo) items.get(position);
        // The download callbacks compare this with their item, since the holder may be rebound
        // before the file arrives.
        holder.itemView.setTag(info);
        if (info.getFileKind() == 0) {
            bindVideoItem(context, holder, info);
        } else if (info.getFileKind() == 1) {
            bindImageItem(context, holder, info);
        }
    }

    /**
     * Each new video holder is added to videoHolders and never removed, so release() can reach it.
     * Its constructor already creates a MediaPlayer and a TextureView.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nac_item_video_layout, parent, false);
            VideoViewHolder videoHolder = new VideoViewHolder(view);
            videoHolders.add(videoHolder);
            return videoHolder;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nac_item_image_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseViewHolder) holder);
    }

    /**
     * Clearing the url makes the next resumeVideo on this holder prepare the player from the
     * cache, rather than just restarting the old one. A cache the holder kept is closed.
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setUrl(null);
            ((VideoViewHolder) holder).holdCache(null);
        }
    }

    /**
     * The flag is set first so callbacks queued from now on are dropped. Cached frames are
     * dropped but not recycled, and the video holders' players and kept caches are released.
     */
    public void release() {
        released = true;
        downloader.stop();
        frameCache.clear();
        for (VideoViewHolder holder : (List<VideoViewHolder>) videoHolders) {
            holder.releasePlayer();
            holder.holdCache(null);
        }
        imageLoader.destroy();
    }

    /**
     * Common part of both holders: every layout must contain a tvGo view, which is found in the
     * constructor and wired to clickListener.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView goButton;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            goButton = itemView.findViewById(R.id.tvGo);
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is negative while the holder has no bound position, and
                    // the upper check covers items removed since layout; either case ignores the
                    // click.
                    int position = getAdapterPosition();
                    if (position < 0 || position>= items.size())return;
                    clickListener.onItemClick(BaseViewHolder.this, (DownloadInfo) items.get(position), position);
                }
            });
        }
    }

    /**
     * Views of the image layout, looked up once when the holder is created.
     */
    public class ImageViewHolder extends BaseViewHolder {
        public FrameLayout textureContainer;
        public TextView titleView;
        public TextView contentView;
        public ImageView thumbnail;
        public ProgressBar progressBar;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.ivImage);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            textureContainer = itemView.findViewById(R.id.textureViewLayout);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The md5 field becomes the button text. A text longer than 12 characters (13 or more) shrinks
     * the font to 14sp.
     */
    public final void bindImageItem(Context context, BaseViewHolder holder, DownloadInfo info) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Hidden at the start of every bind, because a recycled holder may still show the spinner
        // from its previous item.
        imageViewHolder.progressBar.setVisibility(View.GONE);
        String btnText = info.md5;
        if (btnText!= null && btnText.length() > 12) {
            imageViewHolder.goButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        imageViewHolder.titleView.setText(info.getName());
        imageViewHolder.contentView.setText(info.getMimeType());
        imageViewHolder.goButton.setText(btnText);

        // With a local cache the image is shown from its uri and no download starts. The cache can
        // be closed right away because only the uri string is passed on.
        final DownloadInfo.CachedFile cache = info.openCache();
        if (cache != null) {
            showImageIfActive(cache.uri, imageViewHolder.thumbnail);
            cache.close();
            return;
        }

        // Until a result arrives, the placeholder stays invisible behind the spinner. It becomes
        // visible on FAILED or when showImage runs.
        imageViewHolder.thumbnail.setVisibility(View.INVISIBLE);
        imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageViewHolder.thumbnail.setImageResource(R.drawable.nac_ic_no_img);
        imageViewHolder.progressBar.setVisibility(View.VISIBLE);
        // The result may arrive off the main thread. View changes therefore go through
        // dispatchToMain, and loadImage posts to the main thread itself. Codes other than CACHED and
        // FAILED leave the spinner showing.
        downloader.download(info.filePath, new FileDownloader.DownloadCallback() {
            @Override
            public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
                if (imageViewHolder.itemView.getTag() != info) return;
                if (result.code == FileDownloader.DownloadResult.CACHED) {
                    info.sourceTag = "img_online";
                    dispatchToMain(NativeAdAdapter.this, new Runnable() {
                        @Override
                        public void run() {
                            imageViewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });

                    // request.path serves as the image uri; loadImage does nothing once the
                    // adapter is released.
                    loadImage(NativeAdAdapter.this, request.path, imageViewHolder.thumbnail);
                } else if (result.code == FileDownloader.DownloadResult.FAILED){
                    dispatchToMain(NativeAdAdapter.this, new Runnable() {
                        @Override
                        public void run() {
                            imageViewHolder.thumbnail.setVisibility(View.VISIBLE);
                            imageViewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });

                    // A failed download falls back to the local cache if one opens now; otherwise
                    // the no-image placeholder stays.
                    final DownloadInfo.CachedFile fallbackFile = info.openCache();
                    if (fallbackFile != null) {
                        info.sourceTag = "img_local";
                        loadImage(NativeAdAdapter.this, fallbackFile.uri, imageViewHolder.thumbnail);
                        fallbackFile.close();
                    }
                }
            }
        });
    }

    /**
     * Owns one MediaPlayer that draws into a TextureView placed in textureContainer. currentUrl
     * holds the extension of the item last prepared, and resumeVideo compares it to choose between
     * restarting and re-preparing.
     */
    public class VideoViewHolder extends BaseViewHolder {
        public String currentUrl = null;
        /**
         * The bound item's open cache when no player took it. The frame decode may still read it,
         * so it is closed only when another is kept, or the holder is recycled or released.
         */
        public DownloadInfo.CachedFile heldCache;
        public MediaPlayer player;
        public FrameLayout textureContainer;
        public TextView titleView;
        public TextView contentView;
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();

            thumbnail = itemView.findViewById(R.id.ivImage);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            textureContainer = itemView.findViewById(R.id.textureViewLayout);
            progressBar = itemView.findViewById(R.id.progressBar);

            initPlayer(context);
        }

        /**
         * Releases any previous player before creating a new one, and replaces the texture view so
         * that a fresh SurfaceListener attaches the new player once its surface exists. It is
         * called from the constructor, from retryPlayback, and from the listener when player is
         * null.
         */
        public void initPlayer(Context context) {
            releasePlayer();
            player = new MediaPlayer();
            player.setLooping(true); // 设置循环播放
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false means the error is not handled, so MediaPlayer goes on to
                    // call its completion listener.
                    return false;
                }
            });
            // Removing the old TextureView detaches it, and its destroyed callback then detaches
            // and releases its surface.
            textureContainer.removeAllViews();
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new SurfaceListener());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            textureContainer.addView(textureView, params);
        }

        /**
         * Any exception is swallowed; a player that fails to stop or reset is released all the
         * same.
         */
        public final void releasePlayer() {
            try {
                if (player != null) {
                    if (player.isPlaying())player.stop();
                    player.reset();
                    player.release();
                    player = null;
                }
            } catch (Exception e) {
                player.release();
                player = null;
            }
        }

        /**
         * Connects the TextureView's surface to the holder's current player. The surface is kept
         * so the destroyed callback can release it.
         */
        public class SurfaceListener implements TextureView.SurfaceTextureListener {
            public Surface surface;
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                try {
                    // If the player was released earlier, a new one is created before the surface
                    // is attached.
                    if (player == null) {
                        initPlayer(itemView.getContext());
                    }
                    player.setSurface(surface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The player is detached first, so it does not draw into the released surface.
                try {
                    if (player != null) player.setSurface(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                surface.release();
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        }

        public void setUrl(String url) {
            this.currentUrl = url;
        }

        /**
         * Closes the previously held cache before replacing it, so each holder keeps at most one
         * cache open; passing null just closes it.
         */
        public void holdCache(DownloadInfo.CachedFile cache) {
            if (heldCache != null) heldCache.close();
            heldCache = cache;
        }
    }

    /**
     * Uses the same text setup as bindImageItem. With a local cache, the first frame becomes the
     * thumbnail and resumeVideo decides on playback. Without one, a download starts, and on CACHED
     * or FAILED the file is played if info.cached is set, or otherwise shown as an image.
     */
    public final void bindVideoItem(Context context, BaseViewHolder holder, DownloadInfo info) {

        final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.progressBar.setVisibility(View.GONE);

        String btnText = info.md5;
        if (btnText!= null && btnText.length() > 12) {
            videoViewHolder.goButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        videoViewHolder.titleView.setText(info.getName());
        videoViewHolder.contentView.setText(info.getMimeType());
        videoViewHolder.goButton.setText(btnText);
        videoViewHolder.textureContainer.setVisibility(View.VISIBLE);

        final DownloadInfo.CachedFile cache = info.openCache();
        if (cache != null) {
            // The frame cache is keyed by the cache uri, so one file is decoded once across all
            // adapters.
            loadVideoFrameIfActive(cache.uri, cache.fileDescriptor, cache.offset, cache.length, videoViewHolder.thumbnail);
        } else {
            videoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            videoViewHolder.thumbnail.setImageResource(R.drawable.nac_ic_no_img);
        }

        // The cache passes to resumeVideo, which hands it to a player or keeps it on the holder;
        // it is not closed here.
        if (cache != null) {
            resumeVideo(context, videoViewHolder, info, cache);
            return;
        }

        videoViewHolder.thumbnail.setVisibility(View.INVISIBLE);
        videoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        videoViewHolder.thumbnail.setImageResource(R.drawable.nac_ic_no_img);
        videoViewHolder.progressBar.setVisibility(View.VISIBLE);
        downloader.download(info.localPath, new FileDownloader.DownloadCallback() {
            @Override
            public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
                if (videoViewHolder.itemView.getTag() != info) return;
                if (result.code == FileDownloader.DownloadResult.CACHED) {
                    dispatchToMain(NativeAdAdapter.this, new Runnable() {
                        @Override
                        public void run() {
                            videoViewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });

                    final DownloadInfo.CachedFile onlineFile = info.openCache();
                    // Whether the file is played or shown as an image depends on info.cached, not
                    // on which branch delivered it.
                    if (info.cached) {
                        info.sourceTag = "vid_online";
                        // Ownership of onlineFile passes to the player path, which closes it after
                        // starting, or closes it after the retry attempt.
                        playVideo(NativeAdAdapter.this, context, videoViewHolder, onlineFile);
                    } else {
                        info.sourceTag = "vid_online";
                        loadImage(NativeAdAdapter.this, onlineFile.uri, videoViewHolder.thumbnail);
                        onlineFile.close();
                    }
                } else if (result.code == FileDownloader.DownloadResult.FAILED){
                    dispatchToMain(NativeAdAdapter.this, new Runnable() {
                        @Override
                        public void run() {
                            videoViewHolder.thumbnail.setVisibility(View.VISIBLE);
                            videoViewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });

                    // The fallback applies the same play-or-show rule as success, but only when a
                    // local cache opens; otherwise the placeholder stays visible.
                    final DownloadInfo.CachedFile fallbackFile = info.openCache();
                    if (fallbackFile != null) {
                        info.sourceTag = "vid_local";
                        if (info.cached) {
                            playVideo(NativeAdAdapter.this, context, videoViewHolder, fallbackFile);
                        } else {
                            loadImage(NativeAdAdapter.this, fallbackFile.uri, videoViewHolder.thumbnail);
                            fallbackFile.close();
                        }
                    }
                }
            }
        });
    }

    /**
     * Static bridges that the download callbacks use; each forwards to the matching instance
     * method on target.
     */
    public static void dispatchToMain(NativeAdAdapter target, Runnable action) {
        target.runOnUiThread(action);
    }

    public static void playVideo(NativeAdAdapter target, Context context, VideoViewHolder holder, DownloadInfo.CachedFile file) {
        target.playVideoAsync(context, holder, file);
    }

    public static void loadImage(NativeAdAdapter target, String uri, ImageView imageView) {
        target.showImageIfActive(uri, imageView);
    }

    public static List getItems(NativeAdAdapter target) {
        return target.items;
    }

    public static OnItemClickListener getClickListener(NativeAdAdapter target) {
        return target.clickListener;
    }

    /**
     * Null frames and failures are not cached, so the next bind tries the decode again. A hit
     * returns the stored bitmap.
     */
    public static Bitmap extractFrame(String key, FileDescriptor fd, long offset, long length) {
        if (!frameCache.containsKey(key)) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Reads only the byte range from offset for length bytes of fd, so an entry stored
                // inside a larger file still decodes.
                retriever.setDataSource(fd, offset, length);
                Bitmap bitmap = retriever.getFrameAtTime();
                retriever.release();
                if (bitmap == null || bitmap.isRecycled())return null;
                frameCache.put(key, bitmap);
                return bitmap;
            } catch (Exception e) {
                IxtafenLog.logLibError("IxtafenAdCard", "获取视频帧失败", e);
            }
            return null;
        } else {
            return (Bitmap) frameCache.get(key);
        }
    }

    /**
     * Runs on the SDK thread. A failed start, such as on a player not yet prepared, is printed and
     * otherwise ignored.
     */
    public static void startPlayer(VideoViewHolder holder) {
        try {
            holder.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires holder.player to be non-null. Pausing keeps the position, so a later startPlayer
     * continues from there.
     */
    public static void pausePlayer(VideoViewHolder holder) {
        if (holder.player.isPlaying()) {
            holder.player.pause(); // 停止
        }
    }

    /**
     * Null or recycled bitmaps are skipped.
     */
    public static void showBitmap(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Used by the first-attempt info listener; hideThumbnailView does the same for the retry
     * listener.
     */
    public static void hideImageView(VideoViewHolder holder) {
        holder.thumbnail.setVisibility(View.GONE);
    }

    public static void hideThumbnailView(VideoViewHolder holder) {
        holder.thumbnail.setVisibility(View.GONE);
    }

    /**
     * Must run on the main thread; callers reach it through runOnUiThread. FIT_XY stretches the
     * image to fill the view.
     */
    public final void showImage(ImageView thumbnail, String uri) {
        thumbnail.setVisibility(View.VISIBLE);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.displayImage(thumbnail, uri);
    }

    /**
     * Decodes on the calling SDK thread, then shows the result on the main thread. A null frame
     * leaves the current thumbnail in place.
     */
    public final void loadVideoFrame(String key, FileDescriptor fd, long offset, long length, ImageView thumbnail) {
        final Bitmap bitmap = extractFrame(key, fd, offset, length);
        runOnUiThread(() -> showBitmap(bitmap, thumbnail));
    }

    /**
     * Runs on the SDK thread. The prepared listener adds the info listener that hides the
     * thumbnail once rendering starts. Any failure hands the still-open cache to retryPlayback on
     * the main thread.
     */
    public final void preparePlayer(VideoViewHolder holder, DownloadInfo.CachedFile cache, Context context) {
        try {
            holder.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    configurePlayer(holder, mediaPlayer);
                }
            });
            // reset() returns a player that may hold an older source to the idle state, which
            // setDataSource requires.
            holder.player.reset();
            holder.player.setDataSource(cache.fileDescriptor, cache.offset, cache.length);
            holder.player.prepare();
            holder.player.start();
            cache.close();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> retryPlayback(holder, context, cache));
        }
    }

    /**
     * Returns true for every info event, but only the rendering-start event has an effect.
     */
    public final boolean onVideoInfoStarted(VideoViewHolder holder, MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // 视频已开始渲染
            runOnUiThread(() -> hideImageView(holder));
        }
        return true;
    }

    public final void configurePlayer(VideoViewHolder holder, MediaPlayer mediaPlayer) {
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onVideoInfoStarted(holder, mp, what, extra));
        mediaPlayer.setLooping(true);
    }

    public final boolean onVideoInfoStartedRetry(VideoViewHolder holder, MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            runOnUiThread(() -> hideThumbnailView(holder));
        }
        return true;
    }

    public final void configureFallbackPlayer(VideoViewHolder holder, MediaPlayer mediaPlayer) {
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onVideoInfoStartedRetry(holder, mp, what, extra));
        mediaPlayer.setLooping(true);
    }

    /**
     * Second and last attempt. Unlike preparePlayer it calls no reset(), since the player comes
     * fresh from initPlayer, and it closes the cache whether or not playback starts.
     */
    public final void startPlaybackFallback(VideoViewHolder holder, DownloadInfo.CachedFile cache) {
        holder.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                configureFallbackPlayer(holder, mediaPlayer);
            }
        });
        try {
            holder.player.setDataSource(cache.fileDescriptor, cache.offset, cache.length);
            holder.player.prepare();
            holder.player.start();
            cache.close();
        } catch (Exception e) {
            e.printStackTrace();
            cache.close();
        }
    }

    /**
     * Runs on the main thread, so the new player and TextureView are created there before the
     * fallback is queued on the SDK thread.
     */
    public final void retryPlayback(VideoViewHolder holder, Context context, DownloadInfo.CachedFile cache) {
        holder.initPlayer(context);
        runInBackground(() -> startPlaybackFallback(holder, cache));
    }

    /**
     * Re-checks released when a queued SDK-thread task finally runs, so tasks queued just before
     * release() are still dropped; runIfActiveMain does the same for main-thread posts.
     */
    public final void runIfActive(Runnable action) {
        if (released) return;
        action.run();
    }

    public final void runIfActiveMain(Runnable action) {
        if (released) return;
        action.run();
    }

    public final void showImageIfActive(String uri, ImageView thumbnail) {
        if (released) return;
        runOnUiThread(() -> showImage(thumbnail, uri));
    }

    /**
     * The thumbnail is made visible on the binding thread before the decode is queued.
     */
    public final void loadVideoFrameIfActive(String key, FileDescriptor fd, long offset, long length, ImageView thumbnail) {
        if (released) return;
        thumbnail.setVisibility(View.VISIBLE);
        runInBackground(() -> loadVideoFrame(key, fd, offset, length, thumbnail));
    }

    public final void playVideoAsync(Context context, VideoViewHolder holder, DownloadInfo.CachedFile cache) {
        runInBackground(() -> preparePlayer(holder, cache, context));
    }
    /**
     * For a cached item whose extension matches currentUrl, the existing player is restarted and
     * the thumbnail hidden. Any other cached item is recorded and prepared from scratch. Uncached
     * items pause the player. The catch covers only queuing, not pausePlayer itself. Where no
     * player takes the cache, the holder keeps it for the frame decode.
     */
    public final void resumeVideo(Context context, VideoViewHolder holder, DownloadInfo info, DownloadInfo.CachedFile cache) {
        if (info.cached) {
            if (holder.currentUrl != null && holder.currentUrl.equals(info.extension)) {
                holder.thumbnail.setVisibility(View.GONE);
                holder.holdCache(cache);
                runInBackground(() -> startPlayer(holder));
            } else {
                holder.setUrl(info.extension);
                playVideoAsync(context, holder, cache);
            }
        } else {
            holder.holdCache(cache);
            try {
                runInBackground(() -> pausePlayer(holder));
            } catch (Exception e) {
                holder.thumbnail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Together with runIfActive, released is checked twice: before queuing and again when the task
     * runs.
     */
    public final void runInBackground(Runnable task) {
        if (released) return;
        SdkTaskRunner.runOnSdkThread(() -> runIfActive(task));
    }

    /**
     * On the main thread the task runs at once, synchronously. From any other thread it is posted
     * and runs later, after the caller has moved on.
     */
    public final void runOnUiThread(Runnable task) {
        if (released) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> runIfActiveMain(task));
        } else {
            task.run();
        }
    }

    /**
     * Receives the holder, its item and its adapter position when the go button is clicked.
     */
    public interface OnItemClickListener {
        public void onItemClick(BaseViewHolder holder, DownloadInfo info, int position);
    }

}
