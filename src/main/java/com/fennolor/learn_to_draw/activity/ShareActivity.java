/*
 * Shows a finished drawing and lets the user save it to the gallery or hand it to a share target.
 * Setup runs through BaseActivity hooks: onBeforeSetContentLayout reads the "save" flag, initViews
 * wires the share and save buttons, and initDelayed loads the image from the "imgPath" extra and
 * may queue an interstitial ad. Saving checks storage permission first, and
 * onRequestPermissionsResult repeats the same save when its parsed result is 0 or 1. MobclickAgent
 * session calls bracket onResume and onPause.
 */
package com.fennolor.learn_to_draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fennolor.learn_to_draw.R;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.util.PermissionsUtil;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdEventListener;
import app.ads.AdManager;
import app.ads.AppState;
import app.ads.Analytics;
import app.ads.GalleryHelper;
import app.ads.MediaSaver;
import app.ads.ShareHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Path read from the "imgPath" extra in initDelayed. Display, gallery save and every share
     * button use this same path.
     */
    public String imagePath;
    public boolean openedAfterSave = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initDelayed() {
        imagePath = getIntent().getStringExtra("imgPath");
        GalleryHelper.getInstance().displayImage(imagePath, findViewById(R.id.img), 0, 0);
        // The interstitial is only scheduled when the caller passed "save" as true and neither
        // AppState.isLocked nor AppState.noAd is set.
        if (openedAfterSave && !AppState.isLocked && !AppState.noAd) {
            // Half a second, which showInterstitialAdDelayed turns into a 500 ms post.
            showInterstitialAdDelayed(0.5f);
        }
    }

    @Override
    public void initViews() {
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(com.fennolor.learn_to_draw.res.R.drawable.ic_clear_black));
        findViewById(R.id.share_fb).setOnClickListener(this);
        findViewById(R.id.share_google).setOnClickListener(this);
        findViewById(R.id.share_ins).setOnClickListener(this);
        findViewById(R.id.share_more).setOnClickListener(this);
        findViewById(R.id.share_twi).setOnClickListener(this);
        findViewById(R.id.save).setVisibility(View.VISIBLE);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void updateTitle() {
        toolbar.setTitle(getString(R.string.share));
    }

    @Override
    public void onBeforeSetContentLayout(@Nullable Bundle savedInstanceState) {
        // initDelayed reads this flag, so it has to be set before initDelayed runs.
        openedAfterSave = getIntent().getBooleanExtra("save", false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            // Only results 0 and 2 are handled here, and any other value shows nothing.
            // onRequestPermissionsResult performs the save when its own parsed result is 0 or 1.
            int result = PermissionsUtil.checkStoragePermission(this);
            if (result == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String currentDateandTime = sdf.format(new Date());
                // The file name is the module name with spaces removed, an underscore, a 14-digit
                // timestamp from year down to second, and ".png". For example, a module name "A B"
                // gives "AB_" followed by the timestamp.
                String imageName = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ","") + "_" + currentDateandTime
                        + ".png";
                // The album name keeps the module name with its spaces, while the file name has
                // them stripped.
                MediaSaver.saveToGallery(this, imagePath, getString(com.fennolor.learn_to_draw.res.R.string.app_module_name), imageName, "image/png");
                Toast.makeText(this, R.string.success_save, Toast.LENGTH_SHORT).show();
            }else if (result==2){
                Toast.makeText(this, getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Every clicked view other than save is one of the five share buttons, and
            // ShareHandler picks the target from its view id.
            ShareHandler.share(v.getId(), this, imagePath);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            // Starts MainActivity without finishing this screen.
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results 0 and 1 both lead to a save and 2 to the failure toast. Any other value goes to
        // the superclass, so requests this screen does not own still reach the default handling.
        int result = PermissionsUtil.parseRequestResult(requestCode,grantResults);
        if (result == 0 || result == 1) {
            File file = new File(imagePath);
            // If the image file is gone, nothing is saved and no toast appears.
            if (file.exists()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String currentDateandTime = sdf.format(new Date());
                String imageName = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ","") + "_" + currentDateandTime
                        + ".png";
                MediaSaver.saveToGallery(this, imagePath, getString(com.fennolor.learn_to_draw.res.R.string.app_module_name), imageName, "image/png");
                Toast.makeText(this, getString(R.string.success_save), Toast.LENGTH_SHORT).show();
            }
        }else if (result==2){
            Toast.makeText(this, getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the interstitial only when AdManager reports one is ready. An "ad_call" event is
     * logged either way, with flags "has_ad" or "no_ad" and the same ad id label that is passed to
     * AdEventListener.
     */
    private void showInterstitialAd() {
        Map<String, Object> map = new HashMap<>();
        AdType type = AdType.INTERSTITIAL;
        if (AdManager.hasAd(type)) {
            AdEventListener.setAdId("分享界面");
            AdManager.showAd(type);
            // The Adjust event is tracked only on the branch that actually shows the ad.
            Adjust.trackEvent(new AdjustEvent(getString(com.fennolor.learn_to_draw.res.R.string.adjust_interstitial)));
            map.put("flags", "has_ad");
        } else {
            map.put("flags", "no_ad");
        }
        map.put("ad_type", "interstitial");
        map.put("ad_id", "分享界面");
        Analytics.logEvent("ad_call", map);
    }

    /**
     * delaySeconds is converted to milliseconds for the post, so 0.5 becomes 500.
     */
    private void showInterstitialAdDelayed(float delaySeconds) {
        // The interval is in seconds, so 30 becomes 30000 ms. Nothing is scheduled until that long
        // has passed since AppState.lastInterstitialClosedAt.
        if (System.currentTimeMillis() - AppState.lastInterstitialClosedAt > 1000L * AppState.getAdIntervalSeconds()) {
            // Posting to the main looper makes showInterstitialAd run on the UI thread.
            new Handler(getMainLooper()).postDelayed(this::showInterstitialAd,
                    (long) (delaySeconds * 1000));
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // After a restore, this screen is not reused. AppState.restarted is set, any live
        // MainActivity is finished, and the app restarts at CartoonStartActivity.
        super.onRestoreInstanceState(savedInstanceState);
        AppState.restarted = true;
        // MainActivity.instance is a static reference and may be null when no MainActivity is
        // alive.
        Activity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            mainActivity.finish();
        }
        launchActivity(new Intent(this, CartoonStartActivity.class), true);
        finish();
    }

    @Override
    public void onResume() {
        // Pairs with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

}
