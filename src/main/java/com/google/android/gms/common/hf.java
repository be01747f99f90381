/*
 * Passes its byte array to the fi constructor and overrides b() to return j.a's result.
 */
package com.google.android.gms.common;

final class hf
extends fi {
    hf(byte[] byArray) {
        super(byArray);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
