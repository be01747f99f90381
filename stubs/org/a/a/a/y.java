// Stand-in for Checkout's billing requests (org.a.a.a.y): the purchase request of the Billing stand-in.
package org.a.a.a;

public final class y {

    private final a_2 checkout;

    y(a_2 checkout) {
        this.checkout = checkout;
    }

    // Purchases a product through the flow. A product already bought is refused as owned; otherwise
    // no buy screen exists here, so the flow ends as when the buyer leaves it.
    public void a(ci product, final bp flow) {
        flow.sku = product.b;
        if (Billing.isPurchased(product.b)) {
            flow.fail(Billing.ITEM_ALREADY_OWNED, "Item already owned: " + product.b);
        } else {
            checkout.billing.post(new Runnable() {
                @Override
                public void run() {
                    flow.a(android.app.Activity.RESULT_CANCELED, null);
                }
            });
        }
    }
}
