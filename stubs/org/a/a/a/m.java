// Stand-in for Checkout's billing configuration (org.a.a.a.m) that the app extends: the public key
// and the fallback inventory. The Billing stand-in reads neither.
package org.a.a.a;

import java.util.concurrent.Executor;

public abstract class m {

    // The public key
    public abstract String a();

    // The fallback inventory: none by default
    public ba a(af checkout, Executor executor) {
        return null;
    }
}
