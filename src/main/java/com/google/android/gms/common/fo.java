/*
 * Subclass of fi whose b() returns j.a applied to a string literal.
 */
package com.google.android.gms.common;

final class fo extends fi {
    fo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
