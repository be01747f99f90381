package com.google.android.gms.common;

final class fq extends fi {
  fq(byte[] data) {
    super(data);
  }

  // Bytes decoded from an empty string.
  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
