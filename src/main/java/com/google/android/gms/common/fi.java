/*
 * Caches the bytes a subclass builds in b(), rebuilding them whenever collection has cleared the
 * weak reference.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class fi extends j {
    /**
     * Starts every instance with an empty reference, so the first a() call builds.
     */
    private static final WeakReference<byte[]> b = new WeakReference<>(null);
    private WeakReference<byte[]> a = b;

    fi(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] b();

    // Creates the bytes on first use and keeps them only weakly reachable.
    @Override
    final byte[] a() {
        byte[] result;
        // The lock on this stops two threads building at once.
        synchronized (this) {
            byte[] cached = this.a.get();
            if (cached == null) {
                cached = b();
                this.a = new WeakReference<>(cached);
            }
            // A strong local holds the bytes until returned.
            result = cached;
        }
        return result;
    }
}
