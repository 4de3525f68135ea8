// Part of the Play Billing stand-in (com.android.billingclient.api), not of the library: the Play
// Store account behind BillingClient. Empty, so unpaid, until a test's own call fills it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {

    /** Products on sale. */
    public static final List<ProductDetails> products = new ArrayList<>();
    static final Map<String, List<Purchase>> owned = new HashMap<>();
    static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
    static BillingResult nextResult;
    static List<Purchase> nextPurchases;

    private PlayStore() {
    }

    /** Purchases the account owns, of a product type ("inapp", "subs"). */
    public static List<Purchase> owned(String productType) {
        return owned.computeIfAbsent(productType, t -> new ArrayList<>());
    }

    /** Purchase history of a product type. */
    public static List<PurchaseHistoryRecord> history(String productType) {
        return history.computeIfAbsent(productType, t -> new ArrayList<>());
    }

    /** How the next purchase screen ends: its response code and the purchases it reports. */
    public static void setNextPurchase(int responseCode, List<Purchase> purchases) {
        nextResult = new BillingResult(responseCode, "");
        nextPurchases = purchases;
    }

    /** Back to an empty, unpaid account. */
    public static void clear() {
        products.clear();
        owned.clear();
        history.clear();
        nextResult = null;
        nextPurchases = null;
    }
}
