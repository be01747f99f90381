package com.google.android.gms.common;

import android.content.Intent;

/** An {@link Exception} with additional {@link Intent} that may be used to resolve the potential error. */
public class f extends Exception {
    public final Intent b;

    public f(String str, Intent intent) {
        super(str);
        this.b = intent;
    }
}
