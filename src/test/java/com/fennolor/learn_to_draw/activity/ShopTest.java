/*
 * Runs the shop and VIP purchase paths of MainActivity against a PlayStore fake. The fake's
 * products, owned purchases, history and next purchase result are static and are cleared after
 * each test. Purchases are built as already purchased, and assertVip checks every place the VIP
 * state shows: the AppState flag, the noAD preference, the banner and the shop menu item. The
 * tests cover a purchase that completes nothing, a paid one, and restoration from owned purchases
 * or history at launch. They also cover how each result code is answered, including a success
 * delivered twice.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.ralvodex.sdk.purchase.a_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import app.ads.AppState;
import app.ads.MaxBannerAd;
import app.ads.PrefsHelper2;

/** The shop and the "vip" product on the home screen, with billing unpaid unless set here. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one-time offer's formatted price is what the shop button shows.
     */
    private final ProductDetails vip = new ProductDetails("vip", "inapp", "VIP", "No ads",
            new ProductDetails.OneTimePurchaseOfferDetails("$1.99", 1_990_000, "USD"), null);

    @After
    public void clearStore() {
        // The fake keeps its lists in statics, so without this one test's products or purchases
        // would reach the next.
        PlayStore.clear();
    }

    private static Purchase purchase(String order) {
        // A purchased vip entry whose token is t- plus the order id.
        Purchase p = new Purchase(order, "vip", "t-" + order, 1L, Purchase.PurchaseState.PURCHASED);
        p.h = true;
        return p;
    }

    private void assertVip(MainActivity main) {
        assertTrue(AppState.noAd);
        assertTrue(PrefsHelper2.getBoolean(app, "noAD", false));
        // The banner passes if it was removed from its parent or is not visible.
        assertTrue(((MaxBannerAd) main.bannerAd).adView.getParent() == null || ((MaxBannerAd) main.bannerAd).adView.getVisibility() != android.view.View.VISIBLE);
        Menu menu = shadowMenu(main);
        assertFalse(menu.findItem(R.id.menu_shop).isVisible());
    }

    private static Menu shadowMenu(MainActivity main) {
        // A fresh menu is run through create and prepare, since the shop item's visibility is
        // decided while the menu is built and prepared.
        Menu menu = new androidx.appcompat.view.menu.MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static TextView openShop(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_shop));
        // Choosing the shop item shows a dialog; the returned view is its vip button.
        return ShadowDialog.getLatestDialog().findViewById(R.id.shop_vip);
    }

    @Test
    public void buyingVipTurnsAdsOffAndIsTrackedOnce() throws Exception {
        PlayStore.products.add(vip);
        MainActivity main = AppStart.launch("shop").get();
        TextView button = openShop(main);
        assertTrue(button.getText().toString().contains("1.99"));
        button.performClick();
        AppStart.idle(100);
        assertFalse(AppState.noAd); // unpaid: the purchase screen completed nothing

        List<Purchase> bought = Collections.singletonList(purchase("GPA.1"));
        // Result code 0 with this purchase list is what the next buy returns.
        PlayStore.setNextPurchase(0, bought);
        openShop(main).performClick();
        AppStart.idle(100);
        assertVip(main);
        // The same result delivered again must not add a second verified entry; element 5 of that
        // entry holds the order id.
        main.onPurchaseResult(0, "", bought);
        assertEquals(1, a_2.g().verified.size());
        assertEquals("GPA.1", a_2.g().verified.get(0)[5]);
    }

    @Test
    public void ownedOrHistoricVipIsRestored() throws Exception {
        PlayStore.owned("inapp").add(purchase("GPA.2"));
        // An owned purchase found at launch restores VIP.
        assertVip(AppStart.launch("restore-owned").get());

        // Both flags are reset by hand, since they persist in AppState and preferences between
        // launches.
        AppState.noAd = false;
        PrefsHelper2.putBoolean(app, "noAD", false);
        PlayStore.clear();
        // Only a history record naming vip remains, and it restores VIP too.
        PlayStore.history("inapp").add(new PurchaseHistoryRecord(Collections.singletonList("vip")));
        assertVip(AppStart.launch("restore-history").get());
    }

    @Test
    public void purchaseResultCodes() throws Exception {
        PlayStore.products.add(vip);
        MainActivity main = AppStart.launch("codes").get();
        // Events logged during launch are dropped, so only the results below count.
        YFDataAgent.events.clear();
        List<Purchase> list = Collections.singletonList(purchase("GPA.3"));
        // Code 1 answers with buy_fail in an alert, and code 7 with already_owned.
        main.onPurchaseResult(1, "", list);
        assertEquals(app.getString(R.string.buy_fail), message());
        main.onPurchaseResult(7, "", list);
        assertEquals(app.getString(R.string.already_owned), message());
        main.onPurchaseResult(6, "", list);
        // After codes 1, 7 and 6 the event log holds both pay_cancel and pay_error.
        assertTrue(YFDataAgent.events.containsAll(java.util.Arrays.asList("pay_cancel", "pay_error")));
        main.onPurchaseResult(0, "", list);
        main.onPurchaseResult(0, "", list);
        // Two successes with the same list log pay_ok only once.
        assertEquals(1, java.util.Collections.frequency(YFDataAgent.events, "pay_ok"));
    }

    private static String message() {
        // The latest dialog is taken to be an AppCompat alert, and its message text is returned.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
