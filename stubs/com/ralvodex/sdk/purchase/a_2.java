// Stand-in for the ralvodex purchase SDK (com.ralvodex.sdk.purchase): its entry point. No server
// verifies anything here; each purchase handed in is recorded.
package com.ralvodex.sdk.purchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public Context context;
    /** Each recorded purchase: type, sku, price, priceMicros, currency, orderId, token, purchaseTime. */
    public final List<Object[]> verified = new ArrayList<>();

    public static a_2 g() {
        return instance;
    }

    public void h(Context context) {
        this.context = context;
    }

    public void q(String type, String sku, String price, long priceMicros, String currency, String orderId,
                  String token, long purchaseTime, Object extra1, Object extra2) {
        verified.add(new Object[]{type, sku, price, priceMicros, currency, orderId, token, purchaseTime});
    }
}
