/*
 * Extends fi, forwarding the constructor's byte array and overriding b() through j.a.
 */
package com.google.android.gms.common;

final class ee extends fi {

  ee(byte[] cache) {
    super(cache);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
