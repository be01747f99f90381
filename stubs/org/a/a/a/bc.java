// Stand-in for Checkout's inventory product (org.a.a.a.bc): one product type, whether it is
// supported, its purchases and its SKUs.
package org.a.a.a;

import java.util.Collections;
import java.util.List;

public final class bc {

    // Type
    final String a;
    // Supported
    public final boolean b;
    // Purchases
    public final List<bm> c;
    // SKUs
    public final List<ci> d;

    bc(String type, boolean supported, List<bm> purchases, List<ci> skus) {
        a = type;
        b = supported;
        c = Collections.unmodifiableList(purchases);
        d = Collections.unmodifiableList(skus);
    }
}
