/*
 * Extends fi, passing a byte array up and answering b() with j.a's bytes.
 */
package com.google.android.gms.common;

final class eb extends fi {

  eb(byte[] cache) {
    super(cache);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
