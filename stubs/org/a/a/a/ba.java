// Stand-in for Checkout's inventory (org.a.a.a.ba): loads the products of the Billing stand-in and
// tells listeners on the main thread once loaded.
package org.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ba {

    private final af checkout;
    private final Executor executor;
    private final List<bb> listeners = new ArrayList<>();
    private bd products;

    public ba(af checkout, Executor executor) {
        this.checkout = checkout;
        this.executor = executor;
    }

    // Loads (again)
    public ba b() {
        products = null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final bd loaded = checkout.billing.products();
                checkout.billing.post(new Runnable() {
                    @Override
                    public void run() {
                        products = loaded;
                        for (bb listener : listeners)
                            listener.a(loaded);
                        listeners.clear();
                    }
                });
            }
        });
        return this;
    }

    // Calls the listener once loaded
    public ba a(final bb listener) {
        if (products != null) {
            final bd loaded = products;
            checkout.billing.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(loaded);
                }
            });
        } else {
            listeners.add(listener);
        }
        return this;
    }
}
