// Stand-in for Play Billing's AcknowledgePurchaseParams (com.android.billingclient.api); the builder is the
// params object itself.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    /**
     * Play Billing throws here when no token is set; this stub does not.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
