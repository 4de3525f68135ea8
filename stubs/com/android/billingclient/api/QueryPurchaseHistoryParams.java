// Stand-in for Play Billing's QueryPurchaseHistoryParams (com.android.billingclient.api); the builder is the
// params object itself.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    String productType;

    public static QueryPurchaseHistoryParams newBuilder() {
        return new QueryPurchaseHistoryParams();
    }

    public QueryPurchaseHistoryParams setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public QueryPurchaseHistoryParams build() {
        return this;
    }
}
