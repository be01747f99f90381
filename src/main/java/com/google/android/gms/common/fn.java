/*
 * Gives fi its bytes, which b() gets from j.a with a string literal.
 */
package com.google.android.gms.common;

final class fn extends fi {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
