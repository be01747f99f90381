/*
 * Supplies fi with bytes built by calling j.a on a string literal.
 */
package com.google.android.gms.common;

final class fe extends fi {
    fe(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
