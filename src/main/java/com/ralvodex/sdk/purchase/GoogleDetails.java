package com.ralvodex.sdk.purchase;

import com.android.billingclient.api.SkuDetails;

import app.ads.ProductInfo;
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

    public ProductInfo getProductDetails() {
        return productDetails;
    }

    private ProductInfo productDetails;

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

    public void setProductDetails(ProductInfo productDetails) {
        this.productId = productDetails.getProductId();
        this.type = productDetails.getProductType();
        this.title = productDetails.getTitle();
        this.description = productDetails.getDescription();

        if (type.equals("inapp")){
            ProductInfo.OneTimeOffer oneTimePurchaseOfferDetails =
                    productDetails.getOneTimeOffer();
            this.formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
            this.priceAmountMicros = oneTimePurchaseOfferDetails.getPriceAmountMicros();
            this.priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();

            SdkLog.debug("GoogleDetails", "setProductDetails formattedPrice:"+formattedPrice+" priceAmountMicros:"+priceAmountMicros+" priceCurrencyCode:"+priceCurrencyCode);
        } else if (type.equals("subs")){
            List<ProductInfo.SubscriptionOffer> list = productDetails.getSubscriptionOffers();
            SdkLog.debug("GoogleDetails", "subscriptionOfferDetailsList size:"+list.size());
            for (ProductInfo.SubscriptionOffer subscriptionOfferDetails : list) {
                for (ProductInfo.PricingPhase pricingPhase : (List<ProductInfo.PricingPhase>) subscriptionOfferDetails.getPricingPhases().getPricingPhaseList()) {
                    // we can get price as string
                    formattedPrice = pricingPhase.getFormattedPrice();
                    priceAmountMicros = pricingPhase.getPriceAmountMicros();
                    priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                    SdkLog.debug("GoogleDetails", "setProductDetails formattedPrice:"+formattedPrice+" priceAmountMicros:"+priceAmountMicros+" priceCurrencyCode:"+priceCurrencyCode);
                }
            }

        }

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

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
