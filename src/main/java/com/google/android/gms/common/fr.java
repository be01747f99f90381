package com.google.android.gms.common;

final class fr extends fi {
  fr(byte[] blob) {
    super(blob);
  }

  // Bytes decoded from an empty string.
  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
