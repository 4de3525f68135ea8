/*
 * Robolectric tests of the ad card feature: the drawer item opening the served card list,
 * PackageInstallQueue batching, and NativeAdAdapter's image and video binding and release. The
 * tests poll the main looper with AppStart.idle until downloads and loaders finish, then check
 * bitmaps, titles and started intents. openDescriptors reads the process's descriptor table to
 * prove that cached files were closed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.ixtafen.sdkx.SdkxKt;
import com.ixtafen.service.core.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The drawer's ad card item opens the card list the served config names. */
@RunWith(RobolectricTestRunner.class)
public class AdCardTest {
    @Test
    public void drawerItemOpensTheServedImageCardsOfAppsNotInstalled() throws Exception {
        MainActivity main = AppStart.launch("ad-card").get();
        // Polls up to 100 times, 100 ms each, until the SDK reports a card; if none comes, the
        // loop just ends and the later asserts fail.
        for (int i = 0; i < 100 && !SdkxKt.getSdkX().hasAdCard(); i++) AppStart.idle(100);
        // an app of the list installed since: the queue drops its card
        PackageInfo puzzle = new PackageInfo();
        puzzle.packageName = "com.example.puzzle";
        shadowOf(main.getPackageManager()).installPackage(puzzle);

        main.findViewById(R.id.menu_adcard).performClick();
        AppStart.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The card list is the first child of the dialog's content frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // one card left, so the list shows it once
        assertEquals(1, list.getAdapter().getItemCount());
        ImageView image = null;
        // Binding and image decoding are asynchronous, so the loop waits until the first row's
        // image holds a decoded bitmap.
        for (int i = 0; i < 100 && (image == null || image.getDrawable() instanceof BitmapDrawable == false); i++) {
            AppStart.idle(100);
            if (list.getChildCount() > 0) image = list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.ivImage);
        }
        // The expected 64 px width ties the shown bitmap to the served image.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        TextView title = list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.tvTitle);
        assertEquals("Coloring Book", title.getText().toString());
        list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.tvGo).performClick();
        // Tapping go starts an activity whose data is the listed app's store page URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.coloring",
                shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
    }

    /** Several cards: each is handed once, and no more than batchSize of them. */
    @Test
    public void queueHandsEachCardOnceUpToItsBatch() {
        PackageInstallQueue queue = new PackageInstallQueue();
        for (String tag : new String[]{"com.example.a", "com.example.b", "com.example.c", "com.example.d"}) {
            DownloadInfo info = new DownloadInfo();
            info.tag = tag;
            // None of these packages is installed in the test, so all four are queued.
            queue.addIfNotInstalled(RuntimeEnvironment.getApplication(), info);
        }
        List<String> taken = new ArrayList<>();
        for (Object item : queue.takeItems(RuntimeEnvironment.getApplication())) taken.add(((DownloadInfo) item).tag);
        // Four are queued and three handed out, in insertion order, so the batch here ends after
        // c.
        assertEquals(Arrays.asList("com.example.a", "com.example.b", "com.example.c"), taken);
    }

    @Test
    public void aCardReboundToACachedImageKeepsItWhenTheOldDownloadEndsAndClosesTheCache() throws Exception {
        // only the file server: AdCard's queue is static, so a second app start would list its cards twice
        AppStart.serveFiles();
        Activity activity = Robolectric.setupActivity(Activity.class);
        FileDownloader.init(activity);
        DownloadInfo online = card(1, "https://cdn.global-config.example/cards/coloring.png");
        DownloadInfo local = card(1, "https://cdn.global-config.example/cards/kept.png");
        // Deleted so that its reappearance marks the end of the first card's download.
        File downloaded = FileDownloader.getFile(online.filePath);
        downloaded.delete();
        File cached = FileDownloader.getFile(local.filePath);
        cached.getParentFile().mkdirs();
        // A 32 by 24 PNG already in the cache lets the second card load without a download.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", cached);
        NativeAdAdapter adapter = new NativeAdAdapter(Arrays.asList(online, local), new PackageInstallQueue());
        NativeAdAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        // bound to the card still downloading, then recycled for the cached one
        adapter.bindItem(holder, 0);
        adapter.bindItem(holder, 1);
        for (int i = 0; i < 100 && !downloaded.exists(); i++) AppStart.idle(100);
        // Ten more rounds give the late download's callback and the image loader time to run
        // before the checks.
        for (int i = 0; i < 10; i++) AppStart.idle(100);
        // counted once the image loader, which reads the file on its own thread, is done
        assertEquals(0, openDescriptors(cached));
        ImageView image = holder.itemView.findViewById(com.ixtafen.ad.card.R.id.ivImage);
        // 32 is the cached file's width, so the finished download did not replace the rebound
        // image.
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void releasingAnAdapterLeavesOtherCardsFramesAndFreesItsOwnPlayersAndCaches() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FileDownloader.init(activity);
        DownloadInfo video = card(0, "https://cdn.global-config.example/cards/clip.mp4");
        // For a video card, the cached file is found through localPath.
        File cached = FileDownloader.getFile(video.localPath);
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[16]);
        // any descriptor decodes to one 24 px frame
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip"), 1, Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
        NativeAdAdapter shown = new NativeAdAdapter(Arrays.asList(video), new PackageInstallQueue());
        // View type 0 yields a VideoViewHolder, as the cast requires.
        NativeAdAdapter.VideoViewHolder holder = (NativeAdAdapter.VideoViewHolder) shown.onCreateViewHolder(new FrameLayout(activity), 0);
        shown.bindItem(holder, 0);
        // Waits up to five seconds for the thumbnail bitmap.
        for (int i = 0; i < 50 && !(holder.thumbnail.getDrawable() instanceof BitmapDrawable); i++) AppStart.idle(100);
        // another card list closed meanwhile
        new NativeAdAdapter(new ArrayList(), new PackageInstallQueue()).release();
        // The other adapter's release must leave this bitmap unrecycled, so a release touches only
        // that adapter's own cards.
        assertFalse(((BitmapDrawable) holder.thumbnail.getDrawable()).getBitmap().isRecycled());
        shown.release();
        assertNull(holder.player);
        // After release the player is gone and no descriptor on the cached clip stays open.
        assertEquals(0, openDescriptors(cached));
    }

    /**
     * Builds a card whose remote and local paths are both url; kind 1 is an image and any other
     * kind a video. The hash is the file name between the last slash and the last dot, so
     * .../cards/kept.png gives kept.
     */
    private static DownloadInfo card(int kind, String url) {
        DownloadInfo info = new DownloadInfo();
        info.fileKind = kind;
        info.filePath = url;
        info.localPath = url;
        info.contentType = kind == 1 ? "image/png" : "video/mp4";
        info.hash = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        return info;
    }

    /** How many of this process's open descriptors point at file. */
    private static int openDescriptors(File file) throws IOException {
        int count = 0;
        // Each entry of /proc/self/fd is a symbolic link to the file that descriptor has open, so
        // this relies on that Linux directory.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor closed between listing and reading throws and is skipped; comparing
                // with the canonical path matches the link's resolved form.
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath())) count++;
            } catch (IOException closedMeanwhile) {
            }
        }
        return count;
    }
}
