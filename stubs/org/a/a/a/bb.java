// Stand-in for Checkout's inventory listener (org.a.a.a.bb).
package org.a.a.a;

import android.support.annotation.NonNull;

public interface bb {

    // Loaded
    void a(@NonNull bd products);
}
