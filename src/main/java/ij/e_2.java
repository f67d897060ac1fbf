package ij;

import okio.ByteString;

/**
 * The bytes of a composed request body.
 */
public final class e_2 {
  final ByteString bytes;

  public e_2(ByteString bytes) {
    this.bytes = bytes;
  }

  public ByteString bytes() {
    return bytes;
  }
}
