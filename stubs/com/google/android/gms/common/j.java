// Stand-in for the Play-services base class (com.google.android.gms.common.j) that the app's
// certificate-holder classes (fi and its subclasses) extend. Holds no certificate data.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class j {

    // The holders hand their cache in; nothing in the app reads it back.
    j(byte[] bytes) {
    }

    abstract byte[] a();

    // The bytes of the string the holder gives, one per character; the holders' strings are empty.
    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
