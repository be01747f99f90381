// Stand-in for Checkout's request listener (org.a.a.a.bx): the result of a purchase, or its failure.
package org.a.a.a;

import android.support.annotation.NonNull;

public interface bx {

    // Success
    void a(@NonNull Object result);

    // Failure with the billing response code
    void a(int response, @NonNull Exception e);
}
