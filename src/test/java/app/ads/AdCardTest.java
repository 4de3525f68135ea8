package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.ixtafen.sdkx.SdkxKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J18: the drawer's ad card item opens the card list the served config names. */
@RunWith(RobolectricTestRunner.class)
public class AdCardTest {
    @Test
    public void drawerItemOpensTheServedImageCardsOfAppsNotInstalled() throws Exception {
        MainActivity main = AppStart.launch("ad-card").get();
        for (int i = 0; i < 100 && !SdkxKt.getSdkX().hasAdCard(); i++) AppStart.idle(100);
        // an app of the list installed since: the queue drops its card
        PackageInfo puzzle = new PackageInfo();
        puzzle.packageName = "com.example.puzzle";
        shadowOf(main.getPackageManager()).installPackage(puzzle);

        main.findViewById(R.id.menu_adcard).performClick();
        AppStart.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // one card left, so the list shows it once
        assertEquals(1, list.getAdapter().getItemCount());
        ImageView image = null;
        for (int i = 0; i < 100 && (image == null || image.getDrawable() instanceof BitmapDrawable == false); i++) {
            AppStart.idle(100);
            if (list.getChildCount() > 0) image = list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.ivImage);
        }
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        TextView title = list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.tvTitle);
        assertEquals("Coloring Book", title.getText().toString());
        list.getChildAt(0).findViewById(com.ixtafen.ad.card.R.id.tvGo).performClick();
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
            queue.addIfNotInstalled(RuntimeEnvironment.getApplication(), info);
        }
        List<String> taken = new ArrayList<>();
        for (Object item : queue.takeItems(RuntimeEnvironment.getApplication())) taken.add(((DownloadInfo) item).tag);
        assertEquals(Arrays.asList("com.example.a", "com.example.b", "com.example.c"), taken);
    }
}
