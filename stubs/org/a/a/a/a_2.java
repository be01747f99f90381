// Stand-in for Checkout's activity checkout (org.a.a.a.a_2): starts, loads the inventory of the
// Billing stand-in, and holds the purchase flows by request code.
package org.a.a.a;

import android.content.Intent;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class a_2 extends af {

    // The request code purchase flows are created under
    static final int DEFAULT_REQUEST_CODE = 0xCAFE;

    // The purchase flows by request code
    public final SparseArray<bp> a = new SparseArray<>();

    private boolean started;
    private final List<ai> waiting = new ArrayList<>();

    // The stand-in's inventory is in memory, so it is read on the calling thread.
    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    a_2(Billing billing) {
        super(billing);
    }

    // Starts the checkout: listeners waiting for it are told it is ready
    public void b() {
        started = true;
        for (ai listener : waiting)
            ready(listener);
        waiting.clear();
    }

    // Creates the purchase flow
    public bp a(bx listener) {
        bp flow = new bp(this, listener);
        // Here a second flow silently replaces the first, while the real checkout refuses a
        // request code that already has a flow.
        a.put(DEFAULT_REQUEST_CODE, flow);
        return flow;
    }

    // Loads the inventory
    public ba c() {
        return new ba(this, executor).b();
    }

    // Calls the listener once the checkout is started
    public void a(ai listener) {
        if (started)
            ready(listener);
        else
            waiting.add(listener);
    }

    // Hands an activity result to the purchase flow it belongs to
    public boolean a(int requestCode, int resultCode, Intent data) {
        bp flow = a.get(requestCode);
        if (flow == null)
            return false;
        flow.a(resultCode, data);
        return true;
    }

    private void ready(final ai listener) {
        billing.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new y(a_2.this));
            }
        });
    }
}
