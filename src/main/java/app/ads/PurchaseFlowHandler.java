/*
 * Drives in-app purchase and product queries for one activity, reporting results to a
 * PurchaseListener. Every billing call goes through getBillingClient, which keys the listener's
 * billing manager by this handler's random session id. When the client is not ready, each flow
 * connects first and calls itself again once the connection succeeds. Callbacks report back only
 * on success and while the activity is still usable.
 */
package app.ads;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public final class PurchaseFlowHandler {
    public final Activity activity;
    public final PurchaseListener listener;
    /**
     * A random UUID is created once per handler and stays fixed for its lifetime.
     */
    public final String sessionId;

    public PurchaseFlowHandler(Activity mActivity, PurchaseListener mListener) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.activity = mActivity;
        this.listener = mListener;

        String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        sessionId = string;
    }

    public final BillingManager getBillingClient() {
        // The keyed client is not cached here; it is fetched again for each use.
        return listener.getBillingManager().withUserKey(sessionId);
    }

    public final void launchPurchase(String inAppSkuId, final boolean accountHeld) {
        Intrinsics.checkNotNullParameter(inAppSkuId, "inAppSkuId");
        // On a failed connection the flow ends without notifying the listener, because the retry
        // runs only when success is true.
        if (getBillingClient().isReady()) {
            getBillingClient().launchInAppPurchase(activity, inAppSkuId, (success, msg, purchases) -> {
                // The callback message is ignored; a failure or an unusable activity drops the
                // result silently.
                if ((Boolean) success && BillingUtils.utils.isActivityUsable(activity)) {
                    // accountHeld is final so the lambda can capture it and pass it on after the
                    // asynchronous callback.
                    notifyPurchaseSuccess((List) purchases, accountHeld);
                }
                return Unit.INSTANCE;
            });
        } else {
            getBillingClient().connect((success, msg) -> {
                if ((Boolean) success && BillingUtils.utils.isActivityUsable(activity)) {
                    launchPurchase(inAppSkuId, accountHeld);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final void notifyPurchaseSuccess(List list, boolean accountHeld) {
        // An empty purchase list does nothing. Otherwise only the first purchase is reported, even
        // when the list holds several.
        if (!list.isEmpty()) {
            Purchase purchase = (Purchase) list.get(0);
            PurchaseListener purchaseListener = this.listener;
            List products = purchase.getProducts();
            Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
            purchaseListener.onPurchaseInAppSuccess(products);
            // The purchase is acknowledged only when accountHeld is true; both extra arguments are
            // passed as null.
            if (accountHeld) {
                getBillingClient().acknowledgePurchase(purchase, null, null);
            }
        }
    }

    public final void queryInAppPurchases() {
        if (getBillingClient().isReady()) {
            getBillingClient().querySkuDetailsInApp((success, msg, list) -> {
                // An empty product list is not forwarded, so the listener is called only with at
                // least one entry.
                if ((Boolean) success && !((List) list).isEmpty() && BillingUtils.utils.isActivityUsable(activity)) {
                    listener.onQueryInAppSuccess((List) list);
                }
                return Unit.INSTANCE;
            });
        } else {
            getBillingClient().connect((success, msg) -> {
                if ((Boolean) success && BillingUtils.utils.isActivityUsable(activity)) {
                    queryInAppPurchases();
                }
                return Unit.INSTANCE;
            });
        }
    }
}
