// Stand-in for Checkout's checkout listener (org.a.a.a.ai): told when the checkout is ready.
package org.a.a.a;

import android.support.annotation.NonNull;

public abstract class ai {

    // Ready: the requests that can be made
    public abstract void a(@NonNull y requests);
}
