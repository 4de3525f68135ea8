// Stand-in for Play Billing's SkuDetails (com.android.billingclient.api): the older product type,
// only named by the code, never read.
package com.android.billingclient.api;

/**
 * Empty here, unlike the real SkuDetails, which gives a product's id, price and title.
 */
public final class SkuDetails {
}
