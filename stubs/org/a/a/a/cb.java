// Stand-in for Checkout's legacy billing database check (org.a.a.a.cb): whether a database of an
// older billing library is on the device.
package org.a.a.a;

import android.content.Context;

public final class cb {

    private cb() {
    }

    public static boolean a(Context context) {
        return context.getDatabasePath("billing.db").exists();
    }
}
