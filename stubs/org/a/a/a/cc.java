// Stand-in for Checkout's legacy-purchases inventory (org.a.a.a.cc). The stand-in reads no legacy
// database: it answers as the Billing stand-in's own inventory does.
package org.a.a.a;

import java.util.concurrent.Executor;

public final class cc extends ba {

    public cc(af checkout, Executor executor) {
        super(checkout, executor);
    }
}
