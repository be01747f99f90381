// Stand-in for Checkout's inventory products (org.a.a.a.bd): the loaded products by product type.
package org.a.a.a;

import java.util.Collections;

public final class bd {

    private final bc inApp;

    bd(bc inApp) {
        this.inApp = inApp;
    }

    // The products of a type; a type the stand-in does not sell is unsupported
    public bc a(String productType) {
        if (inApp.a.equals(productType))
            return inApp;
        return new bc(productType, false, Collections.<bm>emptyList(), Collections.<ci>emptyList());
    }
}
