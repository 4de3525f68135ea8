/*
 * Shows the drawing categories as tabs over a ViewPager, with one SvgListFragment per category
 * read from CategoryDao, in learn or colour mode set by the colorMode intent extra. If the intent
 * carries a source rectangle whose left edge is above 0, the screen opens and closes through an
 * AnimatorView. That view grows a snapshot of the content out of the rectangle or shrinks it back
 * in, and the closing path ends by starting MainActivity. initViews depends on the viewPager and
 * tabLayout that bindViews looks up. The PurchaseFlowHandler created there reports to
 * onPurchaseInAppSuccess, which stores the VIP unlock and refreshes the lists. Once permission is
 * granted, the image at savePath is copied to the gallery.
 */
package com.fennolor.learn_to_draw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.fragment.SvgListFragment;
import com.fennolor.learn_to_draw.view.AnimatorView;
import com.ixtafen.util.PermissionsUtil;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.ads.Analytics;
import app.ads.AppState;
import app.ads.AppViewModelHolder;
import app.ads.BillingManager;
import app.ads.CategoryDao;
import app.ads.CategoryEntity;
import app.ads.CategoryPagerAdapter;
import app.ads.MediaSaver;
import com.android.billingclient.api.ProductDetails;
import app.ads.PrefsHelper2;
import app.ads.PurchaseFlowHandler;
import app.ads.PurchaseListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupsActivity extends BaseActivity implements AnimatorView.AnimationCallback, PurchaseListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public List<String> titles;
    public List<SvgListFragment> fragments;
    public CategoryPagerAdapter pagerAdapter;
    public SvgListFragment currentFragment;

    public boolean colorMode;
    /**
     * Set at the end of initViews and cleared on the first window focus gain, where it lets the
     * first fragment play its entry animation when there is no open animation.
     */
    public boolean pendingEntryAnimation = false;

    /**
     * The four edges come from intent extras, with -1 when an extra is absent.
     */
    public int rectLeft;
    public int rectTop;
    public int rectRight;
    public int rectBottom;
    public boolean animateEnter;


    /**
     * onRequestPermissionsResult copies from this path and does nothing unless a file exists
     * there.
     */
    public String savePath = "";
    public PurchaseFlowHandler purchaseManager;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_painting_list;
    }


    @Override
    public void onBeforeSetContentLayout(@Nullable Bundle savedInstanceState) {
        // Drop saved fragment state so the fragments are created anew
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        colorMode = getIntent().getBooleanExtra("colorMode", false);
        rectLeft = getIntent().getIntExtra("left", -1);
        rectTop = getIntent().getIntExtra("top", -1);
        rectRight = getIntent().getIntExtra("right", -1);
        rectBottom = getIntent().getIntExtra("bottom", -1);
        // Only the left edge decides whether the rectangle animations run. For example, left 0
        // with all other edges set means no animation on open or on back.
        if (rectLeft > 0) {
            animateEnter = true;
        }
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        purchaseManager = new PurchaseFlowHandler(this, this);

        // Keeps up to two pages on each side of the current one alive, so nearby fragments are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        List<CategoryEntity> categories = new CategoryDao().getAll();
        String[] list_name = getResources().getStringArray(com.fennolor.learn_to_draw.res.R.array.list_name);

        for (int i = 0; i < categories.size(); i++) {
            CategoryEntity category = categories.get(i);
            // Localized names from list_name are matched to categories by position, and categories
            // beyond the array's length use their own title. For example, with 5 names and 7
            // categories, positions 5 and 6 show getTitle().
            titles.add(i >= list_name.length ? category.getTitle() : list_name[i]);

            TabLayout.Tab tab = tabLayout.newTab().setText(i >= list_name.length ? category.getTitle() : list_name[i]);
            tab.setId(i);
            tabLayout.addTab(tab);


            SvgListFragment fragment = new SvgListFragment();
            Bundle data = new Bundle();
            data.putLong("id", category.getId());
            data.putBoolean("colorMode", colorMode);
            data.putString("name", category.getName());
            // The fragment reads its category id, mode and name from these arguments.
            fragment.setArguments(data);
            fragments.add(fragment);

            // The first category is the starting page. currentFragment is set only here, and both
            // entry-animation paths play on it.
            if(i == 0){

                currentFragment = fragment;
                currentFragment.setInitialState(true);
            }
        }


        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        int mode;
        // A true value gives fixed tabs and false gives scrollable tabs, so layouts can differ per
        // resource configuration.
        if(getResources().getBoolean(com.fennolor.learn_to_draw.res.R.bool.tab_fixed_scrollable)){
            mode = TabLayout.MODE_FIXED;
        }else{
            mode = TabLayout.MODE_SCROLLABLE;
        }
        tabLayout.setTabMode(mode);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the tab title for analytics. When the pager is on the second page, that
                // fragment's reloadIfComplete runs. Then showAd(false, 0) is called on the
                // fragment at the selected tab.
                Analytics.tabName = (String) tab.getText();
                if (viewPager.getCurrentItem() == 1) {
                    ((SvgListFragment) pagerAdapter.getItem(1)).reloadIfComplete();
                }
                ((SvgListFragment) pagerAdapter.getItem(tabLayout.getSelectedTabPosition())).showAd(false, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // With the open animation pending, the content stays as the layout has it until
        // onAnimateEnd(true) makes it visible.
        if (!animateEnter){
            findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        }

        pendingEntryAnimation = true;
    }

    @Override
    public void bindViews() {
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(com.fennolor.learn_to_draw.res.R.drawable.ic_arrow_forward_black));
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
    }

    @Override
    public void updateTitle() {
        toolbar.setTitle(getString(colorMode ? R.string.color : R.string.learn));
        // One of two fixed strings, chosen by colorMode in the same way as the toolbar title.
        Analytics.modeName = colorMode ? "\u586b\u8272" : "\u5b66\u753b\u753b";
    }

    public void unlockVip() {
        if (purchaseManager != null) {
            // Does nothing if called before initViews has created the handler.
            purchaseManager.launchPurchase("vip", true);
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return AppViewModelHolder.Companion.getInstance();
    }

    /**
     * Since super is not called, no view or fragment state is written into the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onAnimateStart(boolean open) {
        // When closing starts, the real content is hidden and the animator shown, so only the
        // shrinking snapshot is on screen.
        if (!open) {
            findViewById(R.id.main_content).setVisibility(View.INVISIBLE);
            findViewById(R.id.animator_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onAnimateEnd(boolean open) {
        // After opening, the content is revealed, the first fragment plays its entry animation,
        // and the drawing cache built for the snapshot is turned off. After closing, the animator
        // is hidden and MainActivity is started.
        if (open) {
            findViewById(R.id.main_content).setVisibility(View.VISIBLE);
            currentFragment.playEntryAnimation();
            findViewById(R.id.main_content).setDrawingCacheEnabled(false);
        } else {
            findViewById(R.id.animator_view).setVisibility(View.INVISIBLE);
            Intent intent = new Intent(GroupsActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With a source rectangle, Back takes a snapshot of the content and shrinks it into that
        // rectangle, and onAnimateStart and onAnimateEnd with false then switch the views and open
        // MainActivity. Without one, the activity just finishes with the fade transition.
        if (rectLeft > 0) {
            View view = findViewById(R.id.main_content);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bmp = view.getDrawingCache();
            AnimatorView animatorView = findViewById(R.id.animator_view);
            animatorView.setBitmap(bmp);
            animatorView.setRect(rectLeft, rectTop, rectRight, rectBottom);
            animatorView.setListener(this);
            animatorView.hide();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        // Reports the pause to MobclickAgent, matching the onResume call below.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // animateEnter is cleared after the first run, so the open animation plays once.
            // pendingEntryAnimation is cleared on every focus gain, so the entry animation plays at
            // most once.
            if (animateEnter) {
                View view = findViewById(R.id.main_content);
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bmp = view.getDrawingCache();
                AnimatorView animatorView = findViewById(R.id.animator_view);
                animatorView.setBitmap(bmp);
                animatorView.setRect(rectLeft, rectTop, rectRight, rectBottom);
                animatorView.setListener(this);
                // Builds the snapshot only after the window has focus, when the content has been
                // laid out; the drawing cache stays on until onAnimateEnd(true) turns it off.
                animatorView.show();
                animateEnter = false;
            } else if (pendingEntryAnimation) {
                currentFragment.playEntryAnimation();
            }
            pendingEntryAnimation = false;
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any restore of saved state restarts the flow from the splash screen. It sets the restart
        // flag, finishes the running MainActivity if there is one, launches CartoonStartActivity
        // and finishes this activity.
        AppState.restarted = true;
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        Intent intent = new Intent(this, CartoonStartActivity.class);
        launchActivity(intent, true);
        finish();
    }

    @Override
    public void initDelayed() {

    }

    @Override
    public void onQueryInAppSuccess(@NonNull List<ProductDetails> purchases) {
    }

    @Override
    public void onPurchaseInAppSuccess(@NonNull List<String> productIds) {
        // True when any returned product id equals "vip".
        boolean vipUnlock = false;
        for (String productId : productIds) {
            if ("vip".equals(productId)) {
                vipUnlock = true;
                break;
            }
        }

        // noAd only ever goes from false to true here and is persisted under "noAD"; a later
        // result without "vip" never clears it.
        if (!AppState.noAd && AppState.noAd != vipUnlock) {
            AppState.noAd = vipUnlock;
            PrefsHelper2.putBoolean(GroupsActivity.this, "noAD", AppState.noAd);
        }
        // Runs whenever noAd is set, including when it was already set before this result, and
        // refreshes each SvgListFragment the fragment manager holds.
        if (AppState.noAd) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof SvgListFragment) {
                    ((SvgListFragment)fragment).refreshAdapter();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 0 and 1 copy the file, 2 shows the failure toast, and any other code goes to the
        // superclass.
        int permissionsResult = PermissionsUtil.parseRequestResult(requestCode, grantResults);
        switch (permissionsResult) {
            case 0:
            case 1:
                File file = new File(savePath);
                if (!file.exists()) {
                    return;
                }
                // The name is the module name with spaces removed, an underscore, a 14-digit local
                // timestamp and .png. For example, a module name "A B" gives "AB_" followed by
                // those 14 digits and ".png".
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                StringBuilder fileName = new StringBuilder();
                fileName.append(getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ", ""))
                        .append("_").append(dateFormat.format(new Date()));
                fileName.append(".png");
                MediaSaver.saveToGallery(this, savePath,
                        getString(com.fennolor.learn_to_draw.res.R.string.app_module_name),
                        fileName.toString(), "image/png");
                Toast.makeText(this, getString(R.string.success_save), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
