/*
 * Exercises FileDownloader, ImageLoader, SdkTaskRunner and IxtafenServiceConfig on the launched
 * app. codes gathers a download's callback codes in order, up to the first code that is not
 * CONTINUE. A first download answers CONTINUE then CACHED and leaves the served bytes under an
 * ixtafenAd path; a repeat answers CACHED alone, and a missing file answers FAILED. An image
 * request lands in its ImageView, a recycled bitmap in the memory cache is decoded again, and the
 * rule file answers getParam with a url and a time.
 */
package com.ixtafen.service.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.ixtafen.service.core.info.ValueInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.SdkTaskRunner;

/** Downloads and images, and the cloud config, on the running app and the local server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCoreTest {
    /**
     * Base of the requested URLs; the bytes are compared against files under
     * src/test/resources/served/cards.
     */
    static final String CARDS = "https://cdn.global-config.example/cards/";

    /** The codes a download answers, up to its last (cached or failed). */
    static List<Integer> codes(FileDownloader downloader, String url) throws InterruptedException {
        // A blocking queue, because the callback may run on another thread; poll waits for each
        // answer.
        LinkedBlockingQueue<Integer> answers = new LinkedBlockingQueue<>();
        downloader.download(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
                answers.add(result.code);
            }
        });
        List<Integer> codes = new ArrayList<>();
        Integer code;
        // Stops at the first code that is not CONTINUE. A ten-second timeout gives null, which
        // also ends the loop and is kept as the last element, so a download that goes silent fails
        // the assertions instead of hanging. The null check comes first because comparing code
        // with CONTINUE unboxes it.
        do {
            code = answers.poll(10, TimeUnit.SECONDS);
            codes.add(code);
        } while (code != null && code == FileDownloader.DownloadResult.CONTINUE);
        return codes;
    }

    @Test
    public void fileDownloadsOnceThenAnswersCached() throws Exception {
        AppStart.launch("download");
        FileDownloader downloader = new FileDownloader();
        downloader.setCacheFactory(new FileDownloader.DefaultCacheFactory());
        List<Integer> first = codes(downloader, CARDS + "coloring.png");
        // CONTINUE may come any number of times, so only the first and last codes are checked.
        assertEquals(FileDownloader.DownloadResult.CONTINUE, (int) first.get(0));
        assertEquals(FileDownloader.DownloadResult.CACHED, (int) first.get(first.size() - 1));
        File file = FileDownloader.getFile(CARDS + "coloring.png");
        assertTrue(file.getPath().contains("ixtafenAd"));
        // The cached file must match the served one byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/served/cards/coloring.png").toPath()), Files.readAllBytes(file.toPath()));
        // A repeat answers CACHED alone, with no CONTINUE before it.
        assertEquals(List.of(FileDownloader.DownloadResult.CACHED), codes(downloader, CARDS + "coloring.png"));
        // A file that does not exist answers FAILED as its only code.
        assertEquals(List.of(FileDownloader.DownloadResult.FAILED), codes(downloader, CARDS + "missing.png"));
    }

    @Test
    public void imageLandsInItsView() throws Exception {
        MainActivity main = AppStart.launch("image").get();
        ImageView view = new ImageView(main);
        ImageLoader.getInstance().displayImage(view, CARDS + "puzzle.png");
        // Gives the app up to 100 AppStart.idle calls to set a drawable before the width is read.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) AppStart.idle(100);
        // puzzle.png decodes 64 pixels wide, the width the recycled-bitmap test expects too.
        assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void singleThreadDispatcherRunsItsTasks() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        // Two tasks against a latch of 2: both must run within ten seconds.
        SdkTaskRunner.singleDispatcher.dispatch(ran::countDown);
        SdkTaskRunner.singleDispatcher.dispatch(ran::countDown);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void recycledBitmapLeavesTheCacheWithTheWeightItCameWith() {
        String path = new File("src/test/resources/served/cards/puzzle.png").getAbsolutePath();
        // Recorded so that after the put and the remove the cache's size must be back where it
        // started.
        int before = ImageLoader.memoryCache.size();
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8x8 bitmap is stored under puzzle.png's path and then recycled, so the cache holds an
        // unusable entry for that key.
        ImageLoader.memoryCache.put(path, recycled);
        recycled.recycle();
        // the recycled bitmap is decoded again and replaced
        assertEquals(64, ImageLoader.getInstance().loadBitmap(path).getWidth());
        ImageLoader.memoryCache.remove(path);
        assertEquals(before, ImageLoader.memoryCache.size());
    }

    @Test
    public void ruleFileAnswersGetParam() throws Exception {
        AppStart.launch("cloud-config");
        LinkedBlockingQueue<ValueInfo> answers = new LinkedBlockingQueue<>();
        // The answer may come on another thread, so it is handed over through a queue.
        IxtafenServiceConfig.getParam("ad_card", answers::add);
        ValueInfo info = answers.poll(10, TimeUnit.SECONDS);
        assertEquals(IxtafenServiceConfig.ConfigStatus.COMPLETED, IxtafenServiceConfig.status);
        // The rule file's ad_card entry answers with its url and a time of 1.
        assertEquals(CARDS + "list.json", info.url);
        assertEquals(1L, info.time);
    }
}
