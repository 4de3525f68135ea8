/*
 * Opens the coloring list from a fresh home screen and drives the rewarded unlock of the item at
 * position 1. With a video preloaded, the reward must clear awaitingReward and store the template
 * as free. It must also show a success dialog that opens the painting and leave ordinary taps on
 * other templates working. Without a video, the same unlock call must still leave the list usable.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.fragment.SvgListFragment;
import com.ixtafen.sdkx.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;
import app.ads.SvgEntity;
import app.ads.TemplateRepository;

/** Rewarded unlock: a video's reward reaches the template list, which stores the template as free. */
@RunWith(RobolectricTestRunner.class)
public class UnlockByAdTest {
    @Test
    public void rewardedVideoUnlocksTheSelectedTemplate() throws Exception {
        SvgListFragment page = PaintingActivityTest.openList(AppStart.launch("unlock").get(), R.id.home_coloring);
        SvgEntity template = page.items.get(1);
        // The video is loaded up front so onUnlockByAd finds one to show.
        AdManager.preloadAd(AdType.VIDEO);
        AppStart.idle(100);
        page.selectedPosition = 1; // as an unlock offer sets it
        page.onUnlockByAd();
        // Two seconds for the ad to play and its reward to be handled.
        AppStart.idle(2000);

        assertFalse(page.awaitingReward);
        assertEquals(1, new TemplateRepository().findById(template.getId()).getFree());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.dialog_positive).performClick();
        // The success dialog opens exactly the unlocked template.
        assertEquals((long) template.getId(), AppStart.open(PaintingActivity.class).get().getIntent().getLongExtra("sId", -1));

        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        // The list still answers normal taps after the reward.
        assertEquals((long) page.items.get(0).getId(), AppStart.open(PaintingActivity.class).get().getIntent().getLongExtra("sId", -1));
    }

    @Test
    public void withNoVideoTheListStillOpensTemplates() throws Exception {
        SvgListFragment page = PaintingActivityTest.openList(AppStart.launch("novideo").get(), R.id.home_coloring);
        // No preload here, so no video is available.
        assertFalse(AdManager.hasAd(AdType.VIDEO));
        page.selectedPosition = 1;
        page.onUnlockByAd();
        AppStart.idle(2000);

        // The unlock that found no video leaves the list able to open a template.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mask).performClick();
        assertEquals((long) page.items.get(0).getId(), AppStart.open(PaintingActivity.class).get().getIntent().getLongExtra("sId", -1));
    }
}
