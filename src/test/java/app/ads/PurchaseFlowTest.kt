package app.ads

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PENDING
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.PurchaseHistoryRecord
import com.fennolor.learn_to_draw.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Buying and restoring "vip" through PurchaseFlowHandler and BillingManager the way MainActivity
 * joins them (shop dialog, listener, restore queries), on the billing stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // AppViewModel's product ids (AppViewModelHolder joins the build with MyApplication).
    private val manager = object : BillingManager(activity) {
        override fun queryInAppSkuIds() = mutableListOf("vip")
        override fun querySubsSkuIds() = mutableListOf<String>()
    }
    private val bought = mutableListOf<String>()
    private val products = mutableListOf<ProductDetails>()
    private val screen = object : PurchaseListener, ShopDialog.Listener {
        override fun getBillingManager() = manager
        override fun onPurchaseInAppSuccess(skuList: List<String>) { bought += skuList }
        override fun onQueryInAppSuccess(list: List<ProductDetails>) { products.clear(); products += list }
        override fun onVipClick() { purchases.launchPurchase("vip", true) }
        override fun onDismiss() {}
    }
    private val purchases: PurchaseFlowHandler = PurchaseFlowHandler(activity, screen)
    private val vip = ProductDetails("vip", "inapp", "VIP", "No ads",
        ProductDetails.OneTimePurchaseOfferDetails("$1.99", 1_990_000, "USD"), null)

    @After
    fun clearStore() = PlayStore.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity's shop: the vip product's price, this screen as listener; returns the VIP button. */
    private fun openShop(): TextView {
        val dialog = ShopDialog(activity)
        products.filter { it.productId == "vip" }.forEach { dialog.addItem(it.oneTimePurchaseOfferDetails!!.priceAmountMicros) }
        dialog.setListener(screen)
        dialog.init()
        dialog.show()
        return dialog.findViewById(R.id.shop_vip)
    }

    /** MainActivity's queryPurchases: connect, then owned purchases passing h() and the history. */
    private fun restore(): List<String> {
        val owned = mutableListOf<String>()
        manager.connect { _, _ ->
            manager.queryInAppPurchases { _, _, list -> list.filter { it.h() }.forEach { owned += it.c()[0] } }
            manager.queryInAppHistory { _, _, list -> list.forEach { owned += (it as PurchaseHistoryRecord).b()[0] } }
        }
        idle()
        return owned
    }

    @Test
    fun unpaidByDefault() {
        purchases.queryInAppPurchases()
        idle()
        openShop().also { assertEquals("VIP: no ads", it.text.toString()) }.performClick()
        idle()
        assertEquals(listOf<Any>(), products + bought + restore())
    }

    @Test
    fun buyingVipFromTheShop() {
        PlayStore.products += vip
        purchases.queryInAppPurchases()
        idle()
        val button = openShop()
        assertEquals("VIP: no ads 1.99", button.text.toString())
        button.performClick()
        idle()
        assertEquals(listOf<String>(), bought)

        PlayStore.setNextPurchase(0, listOf(Purchase("GPA.1", "vip", "t1", 1L, PURCHASED)))
        openShop().performClick()
        idle()
        assertEquals(listOf("vip"), bought)
    }

    @Test
    fun restoresVipFromOwnedPurchasesAndHistory() {
        PlayStore.owned("inapp") += Purchase("GPA.1", "vip", "t1", 1L, PURCHASED).apply { h = true }
        PlayStore.owned("inapp") += Purchase("GPA.2", "vip2", "t2", 1L, PENDING).apply { h = true }
        assertEquals(listOf("vip"), restore())

        PlayStore.clear()
        PlayStore.history("inapp") += PurchaseHistoryRecord(listOf("vip"))
        assertEquals(listOf("vip"), restore())
    }

    @Test
    fun purchaseResultCodesReachTheAppListener() {
        PlayStore.products += vip
        val codes = mutableListOf<Int>()
        manager.setPurchaseListener { code, _, _ -> codes += code }
        for (code in listOf(0, 1, 6, 7)) {
            PlayStore.setNextPurchase(code, listOf(Purchase("GPA.$code", "vip", "t$code", 1L, PURCHASED)))
            purchases.launchPurchase("vip", true)
            idle()
        }
        // A pending purchase is neither reported nor granted.
        PlayStore.setNextPurchase(0, listOf(Purchase("GPA.8", "vip", "t8", 1L, PENDING)))
        purchases.launchPurchase("vip", true)
        idle()
        assertEquals(listOf(0, 1, 6, 7), codes)
        assertEquals(listOf("vip"), bought)
    }
}
