package com.jetbrains.crypto;

/**
 * Byte-order helpers of the hash engine.
 */
final class Consts {
  /** Reads eight bytes at the offset as a little-endian long. */
  static long loadL(byte[] data, int offset) {
    long value = 0;
    for (int i = 7; i >= 0; i--) {
      value = value << 8 | (data[offset + i] & 0xFFL);
    }
    return value;
  }
}
