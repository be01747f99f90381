// Stand-in for Checkout's SKU (org.a.a.a.ci): a product on sale, with its id and price.
package org.a.a.a;

public final class ci {

    // Id
    public final String b;
    // Price
    public final String c;

    ci(String id, String price) {
        b = id;
        c = price;
    }
}
