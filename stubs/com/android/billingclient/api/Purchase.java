// Stand-in for Play Billing's Purchase (com.android.billingclient.api), with the short names the
// app's code calls: a() order id, c() products, e() purchase time, f() purchase token, h() a flag
// whose meaning the callers don't show, so a test sets it (field h).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String orderId;
    private final List<String> products;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    boolean acknowledged;
    /** What h() answers; MainActivity counts an owned purchase only when it is true. */
    public boolean h;

    public Purchase(String orderId, String productId, String purchaseToken, long purchaseTime, int purchaseState) {
        this.orderId = orderId;
        this.products = Collections.singletonList(productId);
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** One-time products never renew. */
    public boolean isAutoRenewing() {
        // Always false, even for a purchase kept under the subscription type, unlike the real
        // Purchase, which answers true for a subscription set to renew.
        return false;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String a() {
        return orderId;
    }

    public List<String> c() {
        return products;
    }

    public long e() {
        return purchaseTime;
    }

    public String f() {
        return purchaseToken;
    }

    public boolean h() {
        return h;
    }
}
