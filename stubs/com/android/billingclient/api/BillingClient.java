// Stand-in for Play Billing's BillingClient (com.android.billingclient.api): not the Play Store. It
// answers from PlayStore, which is empty (unpaid) until a test's own call fills it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    /**
     * Never checks that setListener was given a listener, unlike the real builder, whose build()
     * throws when none was set.
     */
    public BillingClient build() {
        return this;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers OK at once, before startConnection returns, unlike the real client, which calls
        // back later on the main thread once it has bound to the Play Store service.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    /** The products on sale whose id and type were asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails details : PlayStore.products) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>(PlayStore.history(params.productType)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(PlayStore.owned(params.productType)));
    }

    /**
     * Opens the purchase screen for the product. It ends only with the outcome a test set through
     * PlayStore.setNextPurchase; an OK outcome makes its purchases owned and part of the history.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // With no outcome set by a test, no screen opens and the listener is never called, yet OK
        // comes back; the real client shows the purchase screen.
        if (PlayStore.nextResult != null) {
            BillingResult outcome = PlayStore.nextResult;
            List<Purchase> purchases = PlayStore.nextPurchases;
            PlayStore.nextResult = null;
            PlayStore.nextPurchases = null;
            if (outcome.getResponseCode() == BillingResponseCode.OK) {
                String type = params.productDetailsParamsList.get(0).productDetails.getProductType();
                for (Purchase purchase : purchases) {
                    PlayStore.owned(type).add(purchase);
                    PlayStore.history(type).add(new PurchaseHistoryRecord(purchase.getProducts()));
                }
            }
            listener.onPurchasesUpdated(outcome, purchases);
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned = false;
        for (List<Purchase> purchases : PlayStore.owned.values()) {
            owned |= purchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        responseListener.onConsumeResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (List<Purchase> purchases : PlayStore.owned.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(code));
    }
}
