/*
 * Extends fi; the constructor forwards a byte array, and b() returns j.a's result.
 */
package com.google.android.gms.common;

final class fd extends fi {

  fd(byte[] cache) {
    super(cache);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
