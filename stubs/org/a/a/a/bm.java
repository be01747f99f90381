// Stand-in for Checkout's purchase (org.a.a.a.bm): the product bought and the purchase's state.
package org.a.a.a;

public final class bm {

    // SKU
    public final String a;
    // State
    public final bn e;

    bm(String sku, bn state) {
        a = sku;
        e = state;
    }
}
