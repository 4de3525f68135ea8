// Stand-in for Play Billing's PurchaseHistoryRecord (com.android.billingclient.api); b() is the
// short name the app calls for its products.
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final List<String> products;

    public PurchaseHistoryRecord(List<String> products) {
        this.products = products;
    }

    public List<String> b() {
        return products;
    }
}
