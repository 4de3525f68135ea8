/*
 * Runs the home screen: three buttons open the learning, coloring and saved-work screens, a drawer
 * and a bottom banner are set up, and stored usage counters are loaded into AppState. Purchase
 * state comes from the shared billing holder, whose query and purchase callbacks all end in
 * setVipEnabled; that method turns on the no-ad state, hides the banner and refreshes the options
 * menu so the shop item disappears. The main-thread handler carries only message 0. onResume sends
 * it after the user returns from a child screen, and handleMessage turns it into an interstitial
 * once the ad interval has passed. The shop menu prices its dialog from the product list filled by
 * onQueryInAppSuccess.
 */
package com.fennolor.learn_to_draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.dialog.CustomAdDialogView;
import com.ixtafen.config.EwConfigSDK;
import com.ixtafen.event.EwEventSDK;
import com.ixtafen.sdkx.AdType;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdEventListener;
import app.ads.AdManager;
import app.ads.AdViewController;
import app.ads.Analytics;
import app.ads.AppInitializer;
import app.ads.AppState;
import app.ads.AppViewModelHolder;
import app.ads.BannerHelper;
import app.ads.BillingManager;
import kotlin.TuplesKt;
import app.ads.ColorDao;
import app.ads.DrawerFragment;
import kotlin.collections.MapsKt;
import app.ads.PrefsHelper2;
import com.android.billingclient.api.ProductDetails;
import app.ads.PurchaseFlowHandler;
import app.ads.PurchaseListener;
import app.ads.PurchaseTracker;
import app.ads.RateDialog;
import app.ads.ShopDialog;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        PurchaseListener, ShopDialog.Listener,
        CustomAdDialogView.ButtonClickListener, Handler.Callback {
    /**
     * Built on the main looper with this activity as its callback, so message 0 always reaches
     * handleMessage on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public DrawerFragment drawerFragment;
    public DrawerLayout drawerLayout;
    public static Activity instance;
    public AdViewController bannerAd;
    public RateDialog rateDialog;
    /**
     * Raw list that onQueryInAppSuccess fills with ProductDetails; each reader casts its elements
     * back. Its first element supplies the item id and pricing in purchase events.
     */
    public List products = new ArrayList();
    public PurchaseFlowHandler purchaseManager;
    /**
     * Order id of the last purchase result handled; onPurchaseResult drops a repeat callback with
     * the same id, so each order is tracked and logged once.
     */
    public String lastOrderId = "";
    /**
     * One map reused by every event; each logging path clears it before filling it.
     */
    public HashMap eventParams = new HashMap();
    /**
     * The value -1 marks that no back press has happened yet, so the first press can never count
     * as the second.
     */
    public long lastBackPressTime = -1;
    /**
     * Set once the deferred analytics start has run; onResume forwards resume to the analytics
     * agent only after that.
     */
    public boolean analyticsStarted = false;
    /**
     * Set whenever a child screen is launched and never cleared here, so onResume schedules
     * interstitials only after the first trip to a child screen.
     */
    public boolean launchingChild = false;

    private void initUmeng() {
        AppInitializer.resumeAnalytics(this);
        analyticsStarted = true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initDelayed() {
        // Posting to the handler defers analytics start until the current main-thread work,
        // including this setup, has finished.
        handler.post(() -> {
            initAnalyticsDelayed();
        });
    }

    @Override
    public void initViews() {
        findViewById(R.id.home_learn).setOnClickListener(this);
        findViewById(R.id.home_coloring).setOnClickListener(this);
        findViewById(R.id.home_work).setOnClickListener(this);

        drawerFragment = new DrawerFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.drawer, drawerFragment)
                .commit();
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        // syncState matches the toolbar icon to the drawer's current state, and registering the
        // toggle as a listener keeps that icon in step as the drawer moves.
        toggle.syncState();

        drawerLayout.addDrawerListener(toggle);
        // Finishes the start screen if it is still alive, so Back from here cannot return to it.
        if (CartoonStartActivity.foregroundActivity!=null){
            CartoonStartActivity.foregroundActivity.finish();
        }
        MainActivity.instance = this;
        Analytics.initAgent();

        BannerHelper.init(this);
        bannerAd=BannerHelper.create(this,findViewById(R.id.root));

        // queryPurchases restores items already owned, and the purchase manager loads product
        // details, which arrive later in onQueryInAppSuccess.
        queryPurchases();
        purchaseManager=new PurchaseFlowHandler(this,this);
        purchaseManager.queryInAppPurchases();
        // Rating prompt with a pass threshold of 3. Its listener logs the chosen score and keeps
        // it both in AppState and in preferences, so it survives a restart.
        rateDialog = new RateDialog.Builder()
                .setPassThreshold(3)
                .setActionEnabled(true)
                .buildWithoutSecret(this, "YOUR_APP_KEY", true)
                .setListener(score -> {
                    EwEventSDK.getYifanPlatform().logEvent(MainActivity.this, "button_click", MapsKt.mapOf(TuplesKt.to("button_id", "rate"), TuplesKt.to("flags", score)));
                    AppState.rateStarCount = score;
                    PrefsHelper2.putInt(MainActivity.this, "rateStarCount", score);
                });
        // A transparent window background means the default dialog frame is not drawn behind the
        // dialog's own layout.
        Window window = rateDialog.getWindow();
        if (window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Copies stored counters into AppState's static fields, which other screens read, with 0
        // as the default for any that were never saved.
        AppState.saveCount = PrefsHelper2.getInt(this, "saveCount", 0);
        AppState.rateStarCount = PrefsHelper2.getInt(this, "rateStarCount", 0);
        AppState.allTime = PrefsHelper2.getInt(this, "allTime", 0);
        AppState.allDay = PrefsHelper2.getInt(this, "allDay", 0);
        AppState.showRateDialogCount = PrefsHelper2.getInt(this, "ShowRateDialogCount", 0);
        AppState.firstLogOnDay = PrefsHelper2.getLong(this, "firstLogOnDay", 0);
        // Counts 24-hour windows, not calendar days. Example: stamp at 08:00, reopened at 07:59
        // next day gives 0.999 days, so nothing changes; at 08:00 it reaches 1.0, allDay rises by
        // one and the stamp moves to now.
        if (AppState.firstLogOnDay == 0 || (System.currentTimeMillis() - AppState.firstLogOnDay) / 1000f / 3600f / 24f >= 1) {
            AppState.allDay++;
            AppState.firstLogOnDay = System.currentTimeMillis();
            PrefsHelper2.putInt(this, "allDay", AppState.allDay);
            PrefsHelper2.putLong(this, "firstLogOnDay", AppState.firstLogOnDay);
        }
        // The banner is shown only while no-ad is off; setVipEnabled hides it later if a VIP
        // purchase is found.
        if (!AppState.noAd){
            bannerAd.show(findViewById(R.id.root), Gravity.BOTTOM);
        }
        // Routes every purchase result from the shared billing holder into onPurchaseResult,
        // casting the untyped callback arguments.
        AppViewModelHolder.Companion.getInstanceNow().setPurchaseListener((code, msg, purchases) -> onPurchaseResult((Integer) code, (String) msg, (List<Purchase>) purchases));
    }

    @Override
    public void updateTitle() {
        toolbar.setTitle(com.fennolor.learn_to_draw.res.R.string.app_module_name);
        // Keeps the title in Analytics.pageTitle so events are tagged with this page.
        Analytics.pageTitle = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name);
    }

    /**
     * Queries purchases and history only when the billing client is ready. Otherwise it connects,
     * and onRestoreResult calls back here on success, so the queries run after the connection. A
     * failed connection is not retried.
     */
    public void queryPurchases() {
        if (AppViewModelHolder.Companion.getInstanceNow().isReady()) {
            queryInAppPurchases();
            queryPurchaseHistory();
        } else {
            AppViewModelHolder.Companion.getInstanceNow().connect((success, msg) -> onRestoreResult((Boolean) success, (String) msg));
        }
    }

    public final void queryPurchaseHistory() {
        AppViewModelHolder.Companion.getInstanceNow().queryInAppHistory((success, msg, records) -> onPurchaseHistoryQueried((Boolean) success, (String) msg, (List<PurchaseHistoryRecord>) records));
    }

    public final void queryInAppPurchases() {
        AppViewModelHolder.Companion.getInstanceNow().queryInAppPurchases((success, msg, purchases) -> onPurchaseQueried((Boolean) success, (String) msg, (List<Purchase>) purchases));
    }

    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Kotlin callback for the connect attempt; it returns null as its Unit result.
     */
    public final Unit onRestoreResult(Boolean success, String msg) {
        if (success) {
            queryPurchases();
        }
        return null;
    }

    /**
     * For each history record, the first product id is checked; a "vip" entry enables VIP. A
     * failed query or null list does nothing.
     */
    public final Unit onPurchaseHistoryQueried(Boolean success, String msg, List<PurchaseHistoryRecord> records) {
        if (success && records != null) {
            List skus = new ArrayList();
            for (PurchaseHistoryRecord record : records) {
                skus.add(record.b().get(0));
                if (record.b().get(0).equals("vip")) {
                    setVipEnabled(true);
                }
            }
        }
        return null;
    }

    /**
     * Only purchases passing h() are handled. A "vip" first product enables VIP, and each such
     * purchase is then passed to consumePurchase with no callbacks.
     */
    public final Unit onPurchaseQueried(Boolean success, String msg, List<Purchase> purchases) {
        if (success && purchases != null && !purchases.isEmpty()) {
            List skus = new ArrayList();
            for (Purchase purchase : purchases) {
                if (purchase.h()) {
                    skus.add(purchase.c().get(0));
                    if (purchase.c().get(0).equals("vip")) {
                        setVipEnabled(true);
                    }
                    AppViewModelHolder.Companion.getInstanceNow().consumePurchase(purchase, null, null);
                }
            }
        }
        return null;
    }

    public final void initAnalyticsDelayed() {
        initUmeng();
    }

    /**
     * The codes match BillingClient response codes: 0 with purchases is success, 1 is user cancel,
     * 6 is error, 7 is already owned. Any other code only clears eventParams and sets item_id.
     */
    public final Unit onPurchaseResult(Integer code, String msg, List<Purchase> purchases) {
        eventParams.clear();
        if (!products.isEmpty()) {
            eventParams.put("item_id", ((ProductDetails) products.get(0)).getProductId());
        }
        if (code.intValue() == 0 && purchases != null && !purchases.isEmpty()) {
            // Stops a second callback for the same order before it can be tracked or logged twice.
            if (Objects.equals(purchases.get(0).a(), lastOrderId)) return null;
            lastOrderId = purchases.get(0).a();
            if (!products.isEmpty()) {
                ProductDetails.OneTimePurchaseOfferDetails pricing = ((ProductDetails) products.get(0)).getOneTimePurchaseOfferDetails();
                if (pricing != null) {
                    // The price is passed in micros, so a price of 1.99 arrives as 1990000. If the
                    // product has no one-time offer, tracking is skipped but pay_ok is still
                    // logged.
                    com.ixtafen.sdkx.Purchase purchase = new com.ixtafen.sdkx.Purchase(
                            ((ProductDetails) products.get(0)).getProductId(),
                            com.ixtafen.sdkx.Purchase.Type.INAPP,
                            pricing.getPriceAmountMicros(),
                            pricing.getPriceCurrencyCode(),
                            pricing.getFormattedPrice(),
                            purchases.get(0).a(),
                            purchases.get(0).f(),
                            purchases.get(0).e());
                    PurchaseTracker.track(purchase);
                }
            }
            // The label and code are set on Analytics statics before logEvent, and the code
            // mirrors the billing response code.
            Analytics.eventLabel = "购买成功";
            Analytics.eventCode = 0;
            eventParams.put("order_id", purchases.get(0).a());
            Analytics.logEvent("pay_ok", eventParams);
        } else if (code.intValue() == 1) {
            Analytics.eventLabel = "购买取消";
            Analytics.eventCode = 1;
            Analytics.logEvent("pay_cancel", eventParams);
            // Only a cancel shows the purchase-failed dialog; an error is logged without one.
            showMessageDialog(R.string.buy_fail);
        } else if (code.intValue() == 6) {
            Analytics.eventLabel = "购买错误";
            Analytics.eventCode = 6;
            Analytics.logEvent("pay_error", eventParams);
        } else if (code.intValue() == 7) {
            showMessageDialog(R.string.already_owned);
        }
        return null;
    }

    /**
     * Confirmation dialog drawn into the root layout and flagged as carrying an ad. A positive
     * click reaches onButtonClick, which resets the palettes.
     */
    public void showResetColorDialog() {
        CustomAdDialogView dialog = new CustomAdDialogView(this, (androidx.constraintlayout.widget.ConstraintLayout) findViewById(R.id.root));
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveText(R.string.reset);
        dialog.setTitleText(R.string.reset_color_title);
        dialog.setMsgText(R.string.reset_color_msg);
        dialog.setHasAD(true);
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Single-button alert; the null listener means the button only dismisses it.
     */
    public final void showMessageDialog(int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(resId);
        builder.setPositiveButton(R.string.sure, null);
        builder.show();
    }

    /**
     * The stored state changes only when no-ad is off and enable is true. It is then saved under
     * "noAD", the billing event is tracked and the banner is hidden. Any enable call also rebuilds
     * the menu so onPrepareOptionsMenu hides the shop.
     */
    public final void setVipEnabled(boolean enable) {
        if (!AppState.noAd && AppState.noAd != enable) {
            AppState.noAd = enable;
            PrefsHelper2.putBoolean(this, "noAD", enable);
            if (enable) {
                Adjust.trackEvent(new AdjustEvent(getString(com.fennolor.learn_to_draw.res.R.string.adjust_billing)));
                bannerAd.hide(findViewById(R.id.root));
            } else {
                bannerAd.show(findViewById(R.id.root), Gravity.BOTTOM);
            }
        }
        if (enable) {
            invalidateOptionsMenu();
        }
        // Runs on every call while no-ad is on, so the splash ad is preloaded again even when VIP
        // was already active.
        if (AppState.noAd) {
            AdManager.preloadAd(AdType.SPLASH);
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return AppViewModelHolder.Companion.getInstanceNow();
    }

    /**
     * Starts the "vip" purchase flow; its outcome arrives through onPurchaseResult.
     */
    @Override
    public void onVipClick() {
        purchaseManager.launchPurchase("vip",true);
        Analytics.eventLabel = "购买对话框";
        Analytics.eventCode = 3;
        eventParams.clear();
        eventParams.put("item_id", "vip");
        Analytics.logEvent("pay_start", eventParams);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * While the remote source of list_ad_max_count is still STATIC, message 0 is sent again every
     * 2 seconds. Once it changes, and ads are on and the interval has passed, a loaded
     * interstitial is shown; in both cases ad_call is logged with has_ad or no_ad. Returning true
     * marks the message handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (EwConfigSDK.getCurrentRemoteSource().get("list_ad_max_count").g() != EwConfigSDK.ValueSource.STATIC) {
            Analytics.eventLabel = "处理消息";
            if (!AppState.noAd) {
                invalidateOptionsMenu();
                // The interval is in seconds and lastInterstitialClosedAt in milliseconds. An interval of 30
                // means at least 30000 ms must have passed since the last ad.
                if (System.currentTimeMillis() - AppState.lastInterstitialClosedAt > AppState.getAdIntervalSeconds() * 1000L) {
                    eventParams.clear();
                    if (AdManager.hasAd(AdType.INTERSTITIAL)) {
                        AdEventListener.setAdId("处理消息");
                        eventParams.put("flags", "has_ad");
                        AdManager.showAd(AdType.INTERSTITIAL);
                        Adjust.trackEvent(new AdjustEvent(getString(com.fennolor.learn_to_draw.res.R.string.adjust_interstitial)));
                    } else {
                        eventParams.put("flags", "no_ad");
                    }
                    eventParams.put("ad_type", "interstitial");
                    eventParams.put("ad_id", "处理消息");
                    Analytics.logEvent("ad_call", eventParams);
                }
            }
        } else {
            // Remote config not loaded yet, check again later
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        return true;
    }

    /**
     * Only the positive button acts. It loads colors1 into slot 0 and colors2 into slot 1, and any
     * entry that cannot be read as a color is stored as 0. Each TypedArray is recycled before it
     * is replaced.
     */
    @Override
    public void onButtonClick(int id) {
        if (id == R.id.dialog_positive) {
            ColorDao colorStore = new ColorDao();
            TypedArray ta = getResources().obtainTypedArray(R.array.colors1);
            int[] colors = new int[ta.length()];
            for (int i = 0; i < ta.length(); i++) {
                colors[i] = ta.getColor(i, 0);
            }
            ta.recycle();
            colorStore.saveColors(colors, 0);
            ta = getResources().obtainTypedArray(R.array.colors2);
            colors = new int[ta.length()];
            for (int i = 0; i < ta.length(); i++) {
                colors[i] = ta.getColor(i, 0);
            }
            ta.recycle();
            colorStore.saveColors(colors, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.custom_ad_dialog_view);
        // A second press within two seconds exits the app
        if (System.currentTimeMillis() - lastBackPressTime <= 2000
                && lastBackPressTime != -1) {
            // Finishes the start screen too, then ends the whole process.
            if (CartoonStartActivity.foregroundActivity!=null){
                CartoonStartActivity.foregroundActivity.finish();
            }
            finish();
            System.exit(0);
        } else {
            Toast.makeText(this, R.string.exit_confirm, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        // Both buttons open GroupsActivity; the colorMode extra is true only for the coloring
        // button.
        if (id == R.id.home_learn || id == R.id.home_coloring) {
            MobclickAgent.onEvent(this, id == R.id.home_coloring ? "main_coloring" : "main_learn");
            intent = new Intent(this, GroupsActivity.class);
            intent.putExtra("colorMode", id == R.id.home_coloring);
        } else if (id == R.id.home_work) {
            intent = new Intent(this, MyWorkActivity.class);
            MobclickAgent.onEvent(this, "main_my_work");
        } else {
            return;
        }
        // Marks that a child screen was launched and drops any pending message 0, so no
        // interstitial fires while leaving this screen.
        launchActivity(intent, true);
        launchingChild = true;
        handler.removeMessages(0);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing message 0 here keeps handleMessage from running after the activity is gone.
        handler.removeMessages(0);
        if (bannerAd!=null)
        bannerAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When no-ad is on it consumes the tap without a dialog. Otherwise the shop dialog gets
        // the price in micros of each "vip" product that has a one-time offer.
        if (item.getItemId() == id) {
            MobclickAgent.onEvent(this, "main_shop");
            if (AppState.noAd) {
                return true;
            }
            ShopDialog dialog = new ShopDialog(this);
            if (products != null) {
                for (Object product : products) {
                    if ("vip".equals(((ProductDetails) product).getProductId())) {
                        ProductDetails.OneTimePurchaseOfferDetails pricing = ((ProductDetails) product).getOneTimePurchaseOfferDetails();
                        if (pricing != null) {
                            dialog.addItem(pricing.getPriceAmountMicros());
                        }
                    }
                }
            }
            dialog.setListener(this);
            dialog.init();
            dialog.show();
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
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shop item shows only while no-ad is off, which is why VIP changes call
        // invalidateOptionsMenu.
        menu.findItem(R.id.menu_shop).setVisible(!AppState.noAd);
        return true;
    }

    @Override
    public void onPurchaseInAppSuccess(@NonNull List<String> skuList) {
        // Every "vip" entry enables VIP; other SKUs are ignored.
        for (String sku : skuList) {
            if ("vip".equals(sku)) {
                setVipEnabled(true);
            }
        }
    }

    @Override
    public void onQueryInAppSuccess(@NonNull List<ProductDetails> list) {
        // Replaces the whole list, so a repeated query never leaves duplicate products.
        products.clear();
        products.addAll(list);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Unless AppState.restarted is set, a restored instance is replaced by a fresh start
        // screen. The flag is cleared afterwards, so each setting covers one restore.
        if (!AppState.restarted) {
            Intent intent = new Intent(this, CartoonStartActivity.class);
            launchActivity(intent, true);
            finish();
        }
        AppState.restarted = false;
    }


    @Override
    public void onResume() {
        if (analyticsStarted) MobclickAgent.onResume(this);
        // Schedules message 0 after 1 second only if flag 16384 is clear, ads are on, no splash
        // was shown and a child screen was launched. The interval check is repeated in
        // handleMessage.
        if (!hasFlag(16384) && !AppState.noAd && !AppState.splashShown && launchingChild) {
            if (System.currentTimeMillis() - AppState.lastInterstitialClosedAt > AppState.getAdIntervalSeconds() * 1000L) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        super.onResume();
        // Retries the product query while the list is still empty, as when the first query
        // returned nothing.
        if (products.isEmpty() && purchaseManager != null) {
            purchaseManager.queryInAppPurchases();
        }
    }

    @Override
    public void showRateDialog() {
        // The rating prompt appears only while flag 16384 is set.
        if (hasFlag(16384)) {
            EwEventSDK.getYifanPlatform().logEvent(this, "popup_window", MapsKt.mapOf(TuplesKt.to("popup_id", "rate")));
            rateDialog.show();
            // the request is spent once the prompt shows
            setFlag(16384, false);
        }
    }

    @Override
    public void onBeforeSetContentLayout(@Nullable Bundle bundle) {}

}
