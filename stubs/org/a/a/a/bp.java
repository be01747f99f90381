// Stand-in for Checkout's purchase flow (org.a.a.a.bp): ends a purchase and tells the listener.
package org.a.a.a;

import android.content.Intent;

public final class bp {

    private final a_2 checkout;
    private final bx listener;
    // The product being bought
    String sku;

    bp(a_2 checkout, bx listener) {
        this.checkout = checkout;
        this.listener = listener;
    }

    // Ends the purchase: it succeeds only if the product is recorded as bought.
    void a(int resultCode, Intent data) {
        // The result code and intent are ignored here; only markPurchased decides the outcome.
        if (sku != null && Billing.isPurchased(sku))
            listener.a(new bm(sku, bn.PURCHASED));
        else
            listener.a(Billing.USER_CANCELED, new Exception("Purchase canceled: nothing was bought"));
    }

    void fail(final int response, final String message) {
        checkout.billing.post(new Runnable() {
            @Override
            public void run() {
                listener.a(response, new Exception(message));
            }
        });
    }
}
