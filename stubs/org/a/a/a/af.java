// Stand-in for Checkout's Checkout (org.a.a.a.af): binds a screen to the Billing stand-in.
package org.a.a.a;

import android.app.Activity;

public class af {

    final Billing billing;

    af(Billing billing) {
        this.billing = billing;
    }

    // The checkout for an activity
    public static a_2 a(Activity activity, Billing billing) {
        // The activity is ignored in this stub.
        return new a_2(billing);
    }
}
