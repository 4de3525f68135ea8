/*
 * Holds pending Play Billing callbacks in hash maps: flat maps for purchase and connect results,
 * and maps nested by sku type and then key for query results. Each notify takes a snapshot of the
 * matching callbacks, empties the map, and then calls every callback in the snapshot with the same
 * result, so each is answered exactly once. Because the map is emptied before the calls, a
 * callback that registers again while it runs stays waiting for the next notify instead of being
 * called now.
 */
package app.ads

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * BillingManager's waiting callbacks, one per key: a later registration under the same key replaces
 * the earlier one. Queries also wait per sku type. A notify answers every callback waiting in its
 * kind (and type) once, then forgets them, so a later connect() does not re-run old callbacks.
 */
class BillingCallbackNotifier {
    private val purchaseCallbacks = HashMap<String, (Boolean, String, List<Purchase>) -> Unit>()
    private val connectCallbacks = HashMap<String, (Boolean, String) -> Unit>()
    private val productDetailsCallbacks = HashMap<String, HashMap<String, (Boolean, String, List<ProductDetails>) -> Unit>>()
    private val historyCallbacks = HashMap<String, HashMap<String, (Boolean, String, List<Any>) -> Unit>>()
    private val purchasesCallbacks = HashMap<String, HashMap<String, (Boolean, String, List<Purchase>) -> Unit>>()

    /**
     * Returns the waiting callbacks as a list and empties the map. A null map, meaning nothing
     * ever registered under that sku type, yields an empty list.
     */
    private fun <T> take(callbacks: HashMap<String, T>?): List<T> {
        // The values are copied before the clear below, because a live values view would be
        // emptied along with the map.
        val waiting = ArrayList(callbacks?.values ?: emptyList())
        callbacks?.clear()
        return waiting
    }

    fun registerPurchaseCallback(key: String, callback: (Boolean, String, List<Purchase>) -> Unit) {
        purchaseCallbacks[key] = callback
    }

    fun notifyPurchaseResult(success: Boolean, message: String, list: List<Purchase>) {
        take(purchaseCallbacks).forEach { it(success, message, list) }
    }

    fun registerProductDetailsCallback(skuType: String, key: String, callback: (Boolean, String, List<ProductDetails>) -> Unit) {
        // The sku type's inner map is created on the first registration and kept afterwards, even
        // once it has been emptied.
        productDetailsCallbacks.getOrPut(skuType) { HashMap() }[key] = callback
    }

    fun notifyProductDetailsResult(skuType: String, success: Boolean, message: String, list: List<ProductDetails>) {
        // Only the named sku type is answered; for example, a result for "subs" leaves "inapp"
        // callbacks waiting.
        take(productDetailsCallbacks[skuType]).forEach { it(success, message, list) }
    }

    fun registerPurchaseHistoryCallback(key: String, skuType: String, callback: (Boolean, String, List<Any>) -> Unit) {
        historyCallbacks.getOrPut(skuType) { HashMap() }[key] = callback
    }

    fun notifyPurchaseHistoryResult(skuType: String, success: Boolean, message: String, list: List<Any>) {
        take(historyCallbacks[skuType]).forEach { it(success, message, list) }
    }

    fun registerPurchasesCallback(key: String, skuType: String, callback: (Boolean, String, List<Purchase>) -> Unit) {
        purchasesCallbacks.getOrPut(skuType) { HashMap() }[key] = callback
    }

    fun notifyPurchasesResult(skuType: String, success: Boolean, message: String, list: List<Purchase>) {
        take(purchasesCallbacks[skuType]).forEach { it(success, message, list) }
    }

    fun registerConnectCallback(key: String, callback: (Boolean, String) -> Unit) {
        connectCallbacks[key] = callback
    }

    fun notifyConnectResult(success: Boolean, message: String) {
        take(connectCallbacks).forEach { it(success, message) }
    }

    /** Nothing registers for disconnects; connect callbacks already heard false. */
    fun notifyDisconnected() {
    }
}
