/*
 * Supplies the BillingManager to use and takes two success results: a list of strings after a
 * purchase and a list of ProductDetails after a query.
 */
package app.ads;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * What a screen hands PurchaseFlowHandler: the billing manager to use, and where purchase and
 * product results go.
 */
public interface PurchaseListener {
    BillingManager getBillingManager();

    void onPurchaseInAppSuccess(List<String> skuList);

    void onQueryInAppSuccess(List<ProductDetails> list);
}
