/*
 * Serializable holder for Play Billing product data. setProductDetails copies the id, type, title,
 * description and price fields out of a ProductDetails and keeps that object, and the getters then
 * read the copied values. Price fields are filled only for the product types "inapp" and "subs";
 * any other type leaves them at their previous values.
 */
package com.ralvodex.sdk.purchase;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import app.ads.SdkLog;

import java.io.Serializable;
import java.util.List;

public class GoogleDetails implements Serializable {

    private String productId;
    private String type;
    private String title;
    private String description;
    private String formattedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    private ProductDetails productDetails;

    private SkuDetails skuDetails;
    public SkuDetails getSkuDetails() {
        return null;
    }


    public GoogleDetails(){
    }

    // SkuDetails input is not supported; this always throws
    public void setSkuDetails(SkuDetails skuDetails) {
        throw null;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productId = productDetails.getProductId();
        this.type = productDetails.getProductType();
        this.title = productDetails.getTitle();
        this.description = productDetails.getDescription();

        // For in-app products, the formatted price, micros and currency all come from the one-time
        // purchase offer.
        if (type.equals("inapp")){
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                    productDetails.getOneTimePurchaseOfferDetails();
            this.formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
            this.priceAmountMicros = oneTimePurchaseOfferDetails.getPriceAmountMicros();
            this.priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();

            SdkLog.debug("GoogleDetails", "setProductDetails formattedPrice:"+formattedPrice+" priceAmountMicros:"+priceAmountMicros+" priceCurrencyCode:"+priceCurrencyCode);
        } else if (type.equals("subs")){
            List<ProductDetails.SubscriptionOfferDetails> list = productDetails.getSubscriptionOfferDetails();
            SdkLog.debug("GoogleDetails", "subscriptionOfferDetailsList size:"+list.size());
            // Each pricing phase overwrites the three price fields, so after the loops they hold
            // the last phase of the last offer; with two offers of two phases each, the fourth
            // phase is the one kept.
            for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : list) {
                for (ProductDetails.PricingPhase pricingPhase : (List<ProductDetails.PricingPhase>) subscriptionOfferDetails.getPricingPhases().getPricingPhaseList()) {
                    // we can get price as string
                    formattedPrice = pricingPhase.getFormattedPrice();
                    priceAmountMicros = pricingPhase.getPriceAmountMicros();
                    priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                    SdkLog.debug("GoogleDetails", "setProductDetails formattedPrice:"+formattedPrice+" priceAmountMicros:"+priceAmountMicros+" priceCurrencyCode:"+priceCurrencyCode);
                }
            }

        }

        // The ProductDetails is stored last, so if a price lookup throws, the earlier fields are
        // already set but the stored object is not.
        this.productDetails = productDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * Price in micros, where 1,990,000 means 1.99 in priceCurrencyCode.
     */
    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
