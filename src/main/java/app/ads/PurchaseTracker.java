/*
 * Static entry that passes a purchase to the shared SdkX object's verifyPurchase, adding no checks
 * of its own.
 */
package app.ads;

import com.ixtafen.sdkx.Purchase;
import com.ixtafen.sdkx.SdkxKt;

/** Hands a completed purchase to the SdkX component's purchase check. */
public final class PurchaseTracker {
    private PurchaseTracker() {
    }

    public static void track(Purchase purchase) {
        SdkxKt.getSdkX().verifyPurchase(purchase);
    }
}
