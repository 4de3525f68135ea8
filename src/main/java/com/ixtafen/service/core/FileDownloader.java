/*
 * Downloads HTTP files into a cache folder and reports each result to an optional per-call
 * callback and an optional listener. download checks the cache file first: a fresh file is
 * reported at once, and otherwise startDownloadThread pushes a task onto the shared stack.
 * startNextTask hands tasks to the executor while activeUrls holds fewer than threadMaxSize
 * entries, and each DownloadRunnable calls it again when it ends, so the stack drains step by
 * step. The stack, activeUrls, homePath and the executor are static and shared by all instances,
 * and paths stay relative until init runs.
 */
package com.ixtafen.service.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.lib.log.IxtafenLog;

import app.ads.CacheHelper;
import app.ads.HashUtils;
import app.ads.HttpDownloader;
import app.ads.ProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloader {

  /**
   * Last in, first out: the most recently requested task is the first one started.
   */
  public static final Stack<DownloadTask> pendingTasks = new Stack<>();
  /**
   * Core size 0, at most one thread and an unbounded queue, so handed-over runnables run one after
   * another whatever threadMaxSize allows; the thread ends after one idle second.
   */
  public static final ExecutorService executor = new ThreadPoolExecutor(0, 1,
      1L, TimeUnit.SECONDS,
      new LinkedBlockingQueue<>(), new DownloadThreadFactory());
  /**
   * Stays empty until init runs, so any path built before then is relative to the working
   * directory.
   */
  public static String homePath = "";
  /**
   * URLs handed to the executor and not yet finished; threadMaxSize limits its size, and the same
   * URL appears twice only when canDownloadSyncLikeFile is set.
   */
  public static final List<String> activeUrls = Collections.synchronizedList(new ArrayList<>());
  public final DownloadListener listener;
  public final DownloadListener forwarder = new ListenerForwarder();
  public CacheFactory cacheFactory;
  public boolean canDownloadSyncLikeFile = false;
  public int threadMaxSize = 3;
  /**
   * Cleared by every download call, and checked before tasks are handed over and again when each
   * runnable starts.
   */
  public boolean stopped = false;

  public FileDownloader() {
    this(null);
  }

  public FileDownloader(@Nullable DownloadListener listener) {
    this.listener = listener;
  }

  public static boolean exists(String url) {
    return getFile(url).exists();
  }

  public static File getFile(String url) {
    String urlStr = getUrlBaseName(url);
    String extension = getExtension(url);
    String filename = homePath + urlStr + "." + extension;
    return new File(filename);
  }

  public static File getFileByHash(String hash, String ext) {
    String filename = homePath + hash + ext;
    return new File(filename);
  }

  public static String getHomePath() {
    return homePath;
  }

  /**
   * Takes the text after the last dot and cuts it at the first "?". Returns null for null or empty
   * input, for a trailing dot, or when that text holds "/", as when the only dot is in the host.
   */
  public static String getExtension(@Nullable String url) {
    if (url != null && !url.isEmpty()) {
      int index = url.lastIndexOf(".");
      if (index != -1 && url.length() > index + 1) {
        String extension = url.substring(index + 1);
        if (!extension.contains("/")) {
          if (extension.contains("?")) {
            int index2 = extension.indexOf("?");
            return extension.substring(0, index2);
          }
          return extension;
        }
      }
    }

    return null;
  }

  @Nullable
  public static String getUrlBaseName(String urlString) {
    try {
      int slashIndex = urlString.lastIndexOf("/");
      int queryIndex = urlString.indexOf("?");
      int backslashIndex = urlString.indexOf("\\");
      int dotIndex = urlString.lastIndexOf(".");
      if (dotIndex > 0) {
        if (slashIndex > 0) {
          return urlString.substring(slashIndex + 1, dotIndex);
        } else if (backslashIndex > 0) {
          return urlString.substring(backslashIndex + 1, dotIndex);
        }
      } else if (queryIndex > 0) {
        if (slashIndex > 0) {
          return urlString.substring(slashIndex + 1, queryIndex);
        } else if (backslashIndex > 0) {
          return urlString.substring(backslashIndex + 1, queryIndex);
        }
      } else {
        if (slashIndex > 0) {
          return urlString.substring(slashIndex + 1);
        } else if (backslashIndex > 0) {
          return urlString.substring(backslashIndex + 1);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return HashUtils.md5(urlString);
  }

  /**
   * Only a call made while homePath is empty sets it to a folder under the app's files directory
   * and creates that folder; later calls do nothing.
   */
  public static void init(@NonNull Context context) {
    if (homePath.isEmpty()) {
      homePath = context.getFilesDir().getPath() + File.separator + "ixtafenAd" + File.separator;
      FileUtils.createDirs(homePath);
      IxtafenLog.i(homePath);
    }
  }

  public final DownloadRequest createRequest(String url, String path) {
    DownloadRequest request = new DownloadRequest();
    request.url = url;
    request.path = path;
    return request;
  }

  public void download(String url) {
    download(url, null);
  }

  public final File getCacheFile(String url) {
    return cacheFactory != null ? cacheFactory.getCacheFile(url) : getFile(url);
  }

  public final void notifyCached(String url, String filepath, DownloadCallback callback) {
    DownloadRequest request = createRequest(url, filepath);
    DownloadResult result = new DownloadResult(DownloadResult.CACHED);
    forwarder.onComplete(request, result);
    if (callback != null) {
      callback.onResult(request, result);
    }
  }

  public final void notifyFailed(String url, String message, DownloadCallback callback) {
    DownloadRequest request = createRequest(url, null);
    DownloadResult result = new DownloadResult(DownloadResult.FAILED, new DownloadError(message));
    forwarder.onComplete(createRequest(url, null), result);
    if (callback != null) {
      callback.onResult(request, result);
    }
  }

  /**
   * The "http" prefix also admits https. Without a cache factory the file is fetched again even if
   * it exists. With one, an existing file is reused until isExpired says otherwise. Null and
   * non-HTTP URLs fail at once, on the caller's thread.
   */
  public void download(String url, @Nullable DownloadCallback callback) {
    stopped = false;
    if (url != null && url.startsWith("http")) {
      File cache = getCacheFile(url);
      if (cacheFactory == null || !cache.exists()) {
        if (cacheFactory == null) {
          IxtafenLog.logLibInfo("IxtafenService", "未开启文件缓存,重新下载:" + cache.getName());
        } else {
          IxtafenLog.logLibInfo("IxtafenService", "缓存文件不存在,重新下载:" + cache.getName());
        }
        startDownloadThread(url, cache.getAbsolutePath(), callback);
      } else {
        if (cacheFactory.isExpired(url, cache)) {
          IxtafenLog.logLibInfo("IxtafenService", "缓存文件超时,重新下载:" + cache.getName());
          startDownloadThread(url, cache.getAbsolutePath(), callback);
        } else {
          IxtafenLog.logLibInfo("IxtafenService", "缓存文件有效:" + cache.getName());
          notifyCached(url, cache.getAbsolutePath(), callback);
        }
      }
    } else {
      notifyFailed(url, "非法url:" + url, callback);
    }
  }

  /**
   * Recurses after each handover, so up to threadMaxSize minus activeUrls.size() tasks start per
   * call. If the top task's URL is already active and duplicates are off, it stops there, even
   * when older tasks below could run. Tasks pushed by any instance can start here and then use
   * this instance's forwarder and stopped flag.
   */
  public final synchronized void startNextTask() {
    if (stopped) {
      return;
    }

    synchronized (pendingTasks) {
      if (!pendingTasks.isEmpty() && activeUrls.size() < threadMaxSize) {
        DownloadTask task = pendingTasks.peek();
        String url = task.url;
        if (canDownloadSyncLikeFile || !activeUrls.contains(url)) {
          pendingTasks.pop();
          activeUrls.add(url);
          executor.execute(new DownloadRunnable(task));
          startNextTask();
        }
      }
    }
  }

  public void setCacheFactory(CacheFactory cacheFactory) {
    this.cacheFactory = cacheFactory;
  }

  /**
   * Turning duplicates on also caps active downloads at one.
   */
  public void setCanDownloadSyncLikeFile(boolean canDownloadSyncLikeFile) {
    this.canDownloadSyncLikeFile = canDownloadSyncLikeFile;
    if (canDownloadSyncLikeFile) {
      setThreadMaxSize(1);
    }
  }

  public void setThreadMaxSize(int threadMaxSize) {
    this.threadMaxSize = threadMaxSize;
  }

  /**
   * Removes every queued task for the same URL before pushing, so the newer request replaces them
   * and their callbacks are never called. Running tasks are not affected.
   */
  public synchronized void startDownloadThread(String url, String path, @Nullable DownloadCallback downloadCallback) {
    synchronized (pendingTasks) {
      for (int i = pendingTasks.size() - 1; i >= 0; i--) {
        DownloadTask task = pendingTasks.get(i);
        if (task.url.equals(url)) {
          pendingTasks.remove(task);
        }
      }

      pendingTasks.push(new DownloadTask(url, path, downloadCallback));
      startNextTask();
    }
  }

  /**
   * Queued tasks stay on the stack until the next download call clears the flag and starts one.
   */
  public void stop() {
    stopped = true;
  }

  public interface CacheFactory {
    boolean isExpired(String url, File file);

    File getCacheFile(String url);
  }

  public static class DefaultCacheFactory implements CacheFactory {
    /**
     * 1000 * 60 * 60 ms is one hour, and 8 * 16 makes it 128 hours.
     */
    public long expiryMillis = 1000L * 60 * 60 * 8 * 16;

    public DefaultCacheFactory() {
    }

    @Override
    public boolean isExpired(String url, File file) {
      // A missing file has lastModified 0, so it always counts as expired.
      return System.currentTimeMillis() - file.lastModified() > expiryMillis;
    }

    @Override
    public File getCacheFile(String url) {
      return CacheHelper.getCacheFile(this, url);
    }
  }

  public static class DownloadTask {
    public String url;
    public String path;
    public DownloadCallback callback;

    public DownloadTask(String url, String path, DownloadCallback callback) {
      this.url = url;
      this.path = path;
      this.callback = callback;
    }
  }

  public static class DownloadThreadFactory implements ThreadFactory {
    public AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable);
      // Names run "IxtafenAd-01", "IxtafenAd-02", and so on. The counter never resets, so a thread
      // created after an idle timeout gets a new number.
      thread.setName(String.format(Locale.getDefault(), "IxtafenAd-%02d", threadCounter.getAndIncrement()));
      return thread;
    }
  }

  public class DownloadRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
      this.task = task;
    }

    @Override
    public void run() {
      DownloadCallback callback = task.callback;
      String url = task.url;

      DownloadRequest request = createRequest(url, task.path);
      // Progress is sent only while a callback exists and the download is not done, so tasks
      // without a callback send no progress to the listener either.
      ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(float progress, boolean done) {
          if (callback != null && !done) {
            DownloadRequest request = createRequest(task.url, task.path);
            callback.onResult(request, new DownloadResult(DownloadResult.CONTINUE, progress));
            forwarder.onProgress(request, progress);
          }
        }
      };
      // Frees the URL slot and returns with no callback and without starting the next task.
      if (stopped) {
        activeUrls.remove(url);
        return;
      }

      DownloadResult result;
      // A failed download still counts as CACHED when a file already exists at the path, so an
      // older copy is reused.
      if (HttpDownloader.download(url, task.path, progressListener)) {
        result = new DownloadResult(DownloadResult.CACHED);

        IxtafenLog.i("下载文件成功:" + task.url);
      } else if (new File(task.path).exists()) {
        result = new DownloadResult(DownloadResult.CACHED);

        IxtafenLog.i("下载文件失败，复用缓存文件:" + task.url);
      } else {
        result = new DownloadResult(DownloadResult.FAILED, new DownloadError("下载失败:" + task.url));

        IxtafenLog.i("下载文件失败:" + task.url);
      }
      if (callback != null) {
        callback.onResult(request, result);
      }

      // The callback hears first, then the listener. The slot is freed only after both, and then
      // the next pending task is tried.
      forwarder.onComplete(request, result);

      activeUrls.remove(url);
      FileDownloader.this.startNextTask();
    }

  }

  public static abstract class DownloadCallback {
    public abstract void onResult(DownloadRequest request, DownloadResult result);
  }

  public interface DownloadListener {
    void onProgress(DownloadRequest request, float progress);

    void onComplete(DownloadRequest request, DownloadResult result);
  }

  public static class DownloadRequest {
    public String path;
    public String url;
  }

  public static class DownloadError {
    public DownloadError(String message) {
      this.message = message;
    }

    public String message;
  }

  public static class DownloadResult {
    public static final int CACHED = 2;
    public static final int FAILED = -1;
    public static final int CONTINUE = 1;
    public DownloadError error;
    public int code;
    public float progress;

    public DownloadResult(int code) {
      this.code = code;
    }

    public DownloadResult(int code, DownloadError error) {
      this.code = code;
      this.error = error;
    }

    public DownloadResult(int code, float progress) {
      this.code = code;
      this.progress = progress;
    }
  }

  public class ListenerForwarder implements DownloadListener {

    @Override
    public void onProgress(DownloadRequest request, float progress) {
      if (listener != null) {
        listener.onProgress(request, progress);
      }
    }

    @Override
    public void onComplete(DownloadRequest request, DownloadResult result) {
      if (listener != null) {
        listener.onComplete(request, result);
      }
    }
  }
}
